/*
 * Keeps chosen media in two lists, videos and pictures, behind one combined index in which all
 * videos come first, then all pictures. add routes each photo by its type string, and get and
 * remove map a combined index onto the right list. The two list getters return the live lists,
 * while getAllList builds a new copy.
 */
package com.alvivel.axt.model;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class SelectedMediaList {

    private final ArrayList<Photo> videoList = new ArrayList<>();
    private final ArrayList<Photo> pictureList = new ArrayList<>();

    public void addAll(List<Photo> ls) {
        if (ls == null) {
            return;
        }

        for (Photo photo : ls) {
            add(photo);
        }
    }

    public void add(Photo photo) {
        if (photo == null) {
            return;
        }

        // Any type containing "video" counts as a video; everything else goes to pictures.
        if (photo.type.contains("video")) {
            videoList.add(photo);
        } else {
            pictureList.add(photo);
        }
    }

    /**
     * For example, with 2 videos and 3 pictures, index 3 removes the second picture. An index past
     * the end throws IndexOutOfBoundsException.
     */
    public Photo remove(int index) {

        if (index < videoList.size()) {
            return videoList.remove(index);
        }
        return pictureList.remove(index - videoList.size());
    }

    public Photo get(int index) {
        if (index < videoList.size()) {
            return videoList.get(index);
        }
        return pictureList.get(index - videoList.size());
    }

    public void clear() {
        videoList.clear();
        pictureList.clear();
    }

    public int getVideoSize() {
        return videoList.size();
    }

    public int getPictureSize() {
        return pictureList.size();
    }

    public ArrayList<Photo> getPictureList() {
        return pictureList;
    }

    public ArrayList<Photo> getVideoList() {
        return videoList;
    }

    public int getSize() {
        return getVideoSize() + getPictureSize();
    }

    public ArrayList<Photo> getAllList() {

        ArrayList<Photo> ls = new ArrayList<>(videoList);
        ls.addAll(pictureList);

        return ls;
    }
}
