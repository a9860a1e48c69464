package com.alvivel.android.centershow.util;

import com.alvivel.android.library.util.StorageUtil;
import com.alvivel.android.utils.Utils;

import java.io.File;

/**
 * Where the show's recordings are written, and the free-space check before a recording or a
 * download.
 */
public class CenterShowFileUtil {

    private static final String RECORDED_FILES_DIR = "/centershow";
    private static final String RECORDED_FILE_EXTENSION = ".mp4";

    /**
     * A recording (up to a few minutes of 320x240 video) and the background video need well under
     * this.
     */
    private static final long MIN_FREE_BYTES = 100L * 1024 * 1024;

    private CenterShowFileUtil() {
    }

    /**
     * Returns the recorded video directory with a trailing separator, or null when storage
     * provides no directory.
     */
    private static String getRecordedFileDir() {
        File videoDirectory = StorageUtil.getInternalFilesVideoDir(Utils.getApp(), RECORDED_FILES_DIR);
        if (videoDirectory == null) {
            return null;
        }
        return videoDirectory.getAbsolutePath() + File.separator;
    }

    /**
     * Example: id "12" gives "<dir>12.mp4". A null id gives "<dir>null.mp4".
     */
    public static String getRecordedFilePath(String id) {
        return getRecordedFileDir() + id + RECORDED_FILE_EXTENSION;
    }

    /**
     * Deletes the recordings of earlier sessions; does nothing when the directory is unavailable.
     */
    public static void clearCachedVideoFileDir() {
        String dir = getRecordedFileDir();
        if (dir == null) {
            return;
        }
        StorageUtil.clearDirectoryRecursively(new File(dir));
    }

    /**
     * True when the app's internal storage has at least 100 MB free.
     */
    public static boolean hasEnoughStorage() {
        File filesDir = Utils.getApp().getFilesDir();
        return filesDir.getUsableSpace() >= MIN_FREE_BYTES;
    }
}
