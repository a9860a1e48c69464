package com.alvivel.android.centershow.util;

import com.alvivel.android.library.util.StorageUtil;

import java.io.File;

/**
 * File sizes in readable form.
 */
public class FileSizeUtils {

    private FileSizeUtils() {
    }

    /**
     * Example: a 1536-byte file gives "1.5K". A missing file gives "0.0B".
     */
    public static String getFormattedFileSize(String filePath) {
        long size = filePath == null ? 0 : StorageUtil.getFileSize(new File(filePath));
        return StorageUtil.byte2FitMemorySize(size);
    }
}
