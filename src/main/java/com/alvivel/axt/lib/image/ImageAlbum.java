/*
 * Groups Image entries that share a bucket id, keeping them in insertion order in a mutable list.
 * Callers fill it through addImage, then read either a cover (the newest positive take time) or a
 * path list sorted newest first. Note that getImagePaths re-sorts the backing list in place.
 */
package com.alvivel.axt.lib.image;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ImageAlbum {
    private String albumID;
    private String albumName;
    /**
     * getImages returns this same list, so changes made by callers show up here.
     */
    private List<Image> images = new ArrayList<Image>();

    private static final String TAG = "ImageAlbum";

    ImageAlbum(String albumID, String albumName) {
        this.albumID = albumID;
        this.albumName = albumName;
    }

    public String getAlbumID() {
        return albumID;
    }

    public String getAlbumName() {
        return albumName;
    }

    public List<Image> getImages() {
        return this.images;
    }

    public ImageAlbum addImage(Image image) {
        this.images.add(image);
        return this;
    }

    public int getImageCount() {
        return images.size();
    }

    /**
     * Linear scan using Image.equals, so matching is by id only.
     */
    public boolean hasImage(Image image) {
        for (Image imagein : images) {
            if (imagein.equals(image)) {
                return true;
            }
        }
        return false;
    }

    public void printInLogCat() {
        Log.i(TAG, "Image count: " + getImageCount() + " albumID: " + albumID + " albumName: " + albumName);

        for (Image image : images) {
            Log.i(TAG, image.getPath());
        }
    }

    /**
     * Picks the image with the largest take time above 0; for example, times 5, -1 and 9 choose
     * the 9. When no image has a positive time, a random image is returned, so the result can
     * differ between calls.
     */
    public Image getCoverImg() {
        Image coverImg = null;
        long modifiedTime = 0;
        for (Image image : images) {
            long tmp = image.getTakeTime();
            if (tmp > modifiedTime) {
                modifiedTime = tmp;
                coverImg = image;
            }
        }
        if (coverImg == null) {
            Random r = new Random();
            coverImg = images.get(r.nextInt(images.size()));
        }
        return coverImg;
    }

    public String getCoverImgPath() {
        return getCoverImg().getPath();
    }

    public List<Map<String, Boolean>> getImagePaths() {
        List<Map<String, Boolean>> paths = new ArrayList<Map<String, Boolean>>();

        // Sorts newest first by comparing rhs to lhs, so images without a time (-1) end up last.
        // This reorders the album's own list.
        Collections.sort(images, new Comparator<Image>() {
            @Override
            public int compare(Image lhs, Image rhs) {
                return rhs.getTakeTime().compareTo(lhs.getTakeTime());
            }
        });

        for (Image image : images) {
            // Each entry is a one-key map from the file path to its video flag.
            Map<String, Boolean> map = new HashMap<>();
            map.put(image.getPath(), image.isVideo());
            paths.add(map);
        }
        return paths;
    }

    public void clear() {
        images.clear();
    }
}
