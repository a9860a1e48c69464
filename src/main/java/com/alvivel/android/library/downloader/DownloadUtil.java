/*
 * Builds local file paths for downloads. The directory defaults to one under internal storage, and
 * the file name is the last path segment of a URL, or a random UUID when there is none.
 */
package com.alvivel.android.library.downloader;

import android.content.Context;

import com.alvivel.android.library.util.StorageUtil;

import java.io.File;
import java.util.UUID;

public class DownloadUtil {

    public static String getDefaultDownloadDir(Context context) {
        File downloadDir = StorageUtil.getInternalFilesDownloadDir(context, "/default");
        return downloadDir == null ? null : downloadDir.getAbsolutePath() + "/";
    }

    public static String extractFileNameFromUrl(String urlString) {
        if (null == urlString || urlString.length() == 0) {
            return UUID.randomUUID().toString();
        }

        // E.g. "cdn/img/b.png" gives "b.png". A string ending in "/", or with no "/" at all, falls
        // back to a UUID, so two calls on such input give different names.
        int index = urlString.lastIndexOf("/");
        if (0 <= index && index < urlString.length() - 1) {
            return urlString.substring(index + 1 , urlString.length());
        } else {
            return UUID.randomUUID().toString();
        }
    }

    public static String getAbsoluteSavePathFromUrl(Context context, String urlString) {
        return getAbsoluteSavePathFromUrl(getDefaultDownloadDir(context), urlString);
    }

    public static String getAbsoluteSavePathFromUrl(String downloadDir, String fileName) {
        return downloadDir + "/" + extractFileNameFromUrl(fileName);
    }

}
