/*
 * Carries one video's data as plain fields, each with a getter and setter; nothing is validated or
 * derived. The fields are protected, so subclasses, such as the element type of a VideoAlbum, can
 * read them directly. It is Serializable, so a whole unit can be passed wherever a serialized
 * object is needed.
 */
package com.alvivel.android.library.model;

import java.io.Serializable;

/**
 * One video of an album: its id and name, the video and cover urls, the album it belongs to and
 * its place there, the url of its module page, and how often it was watched.
 */
public class BaseVideoUnit implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A String, while albumId is an int; the two ids are of different types and are not
     * interchangeable.
     */
    protected String id;
    protected String name;
    protected String url;
    protected String cover;
    protected int albumId;
    /**
     * The place within the album; the code sets no base or range for it.
     */
    protected int position;
    protected String moduleUrl;
    /**
     * readingCount is a count of views, and readingStatisticsId is a separate int id; both are 0
     * until set.
     */
    protected int readingCount;
    protected int readingStatisticsId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getModuleUrl() {
        return moduleUrl;
    }

    public void setModuleUrl(String moduleUrl) {
        this.moduleUrl = moduleUrl;
    }

    public int getReadingCount() {
        return readingCount;
    }

    public void setReadingCount(int readingCount) {
        this.readingCount = readingCount;
    }

    public int getReadingStatisticsId() {
        return readingStatisticsId;
    }

    public void setReadingStatisticsId(int readingStatisticsId) {
        this.readingStatisticsId = readingStatisticsId;
    }
}
