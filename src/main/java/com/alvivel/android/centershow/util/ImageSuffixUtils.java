package com.alvivel.android.centershow.util;

import android.text.TextUtils;

/**
 * The extension of a media file, as sent to the upload server in "file_ext".
 */
public class ImageSuffixUtils {

    private ImageSuffixUtils() {
    }

    /**
     * Returns the text after the last dot of the file name, lower case: "/a/b.MP4" gives "mp4".
     * A name without a dot, or a null path, gives "".
     */
    public static String getImageSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase();
    }
}
