/*
 * Holds one media entry: id, bucket id and name, a raw taken-time string, a file path and a video
 * flag. Two entries count as the same by id alone, and the taken time is parsed on demand with -1
 * as the fallback.
 */
package com.alvivel.axt.lib.image;

import org.apache.commons.lang3.StringUtils;

public class Image {
    private String id;

    private String albumID;

    private String albumName;

    private String takeTime;

    private String path;

    private boolean isVideo;

    /**
     * Returned by getTakeTime when the stored string is blank or not a number.
     */
    private static final long NO_TAKE_TIME = -1;

    public Image(String id, String albumID, String albumName, String takeTime, String path, boolean isVideo) {
        this.id = id;
        this.albumID = albumID;
        this.albumName = albumName;
        this.takeTime = takeTime;
        this.path = path;
        this.isVideo = isVideo;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public String getAlbumID() {
        return albumID;
    }

    public String getAlbumName() {
        return albumName;
    }

    /**
     * Parses the string on every call. For example, "1500000000000" gives that long, while "",
     * null or "abc" give -1, and "abc" also prints a stack trace.
     */
    public Long getTakeTime() {
        if (StringUtils.isBlank(takeTime)) {
            return NO_TAKE_TIME;
        }
        try {
            return Long.valueOf(takeTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return NO_TAKE_TIME;
    }

    public String getPath() {
        return path;
    }

    /**
     * Two Images are equal when both ids are null or the ids match; all other fields are ignored,
     * which is what the album hasImage checks rely on.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Image other = (Image) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

    /**
     * The boxed Long is unboxed for this comparison, so it is a numeric test against -1.
     */
    public boolean haveTakeTime() {
        return NO_TAKE_TIME != getTakeTime();
    }
}
