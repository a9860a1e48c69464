/*
 * Resolves and creates app-specific video, audio and download directories under internal or
 * external files and cache storage, and also measures and empties directories. The public getters
 * all go through two private builders, which normalize the path pieces, pick a base directory and
 * create the result with mkdirs. The size and cleanup helpers walk the tree recursively. The clean
 * methods remove a directory's contents but keep the top directory itself.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.Nullable;

import java.io.File;

public class StorageUtil {
    /**
     * This separator is prepended to any path piece that lacks a leading slash.
     */
    private static final String SLASH = "/";

    /**
     * These folder names already start with the separator, so the builders use them unchanged.
     */
    private static final String AUDIO_SUB_DIR = "/audio";
    private static final String VIDEO_SUB_DIR = "/video";

    /**
     * The download folder name is used by the internal and external download getters and by the
     * download size and cleanup helpers.
     */
    private static final String DOWNLOAD_DIR = "/download";

    private StorageUtil() {
    }

    //删除目录下的所有文件 不包含文件夹本身
    public static void clearDirectoryRecursively(@Nullable final File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        final File[] files = directory.listFiles();
        for (File file : files) {
            deleteFileRecursively(file);
        }
    }

    //删除文件
    public static void deleteFileRecursively(@Nullable final File file) {
        if (file == null) {
            return;
        }
        if (file.isDirectory()) {
            final File[] files = file.listFiles();
            for (File f : files) {
                deleteFileRecursively(f);
            }
        }
        file.delete();
    }

    //获取内部存储的子目录
    private static File getInternalSubDir(Context context,
                                          boolean isCache,
                                          String subDir,
                                          String childDir) {
        if (context == null || subDir == null || childDir == null) {
            return null;
        }
        if (!subDir.startsWith(StorageUtil.SLASH)) {
            subDir = StorageUtil.SLASH + subDir;
        }
        if (!childDir.startsWith(StorageUtil.SLASH)) {
            childDir = StorageUtil.SLASH + childDir;
        }
        String path = isCache ?
                context.getCacheDir().getAbsolutePath() :
                context.getFilesDir().getAbsolutePath();
        File file = new File(path + subDir + childDir);
        if (!file.exists()) {
            // mkdirs creates any missing parents. Its result is ignored, so the File is returned
            // even if creation failed.
            file.mkdirs();
        }
        return file;
    }

    //获取外部存储的子目录
    private static File getExternalSubDir(Context context,
                                          boolean isCache,
                                          String subDir,
                                          String childDir) {
        if (context == null || subDir == null || childDir == null) {
            return null;
        }
        if (!subDir.startsWith(StorageUtil.SLASH)) {
            subDir = StorageUtil.SLASH + subDir;
        }
        if (!childDir.startsWith(StorageUtil.SLASH)) {
            childDir = StorageUtil.SLASH + childDir;
        }
        String path = isCache ?
                getOwnExternalCachePath(context) :
                getOwnExternalFilesPath(context);
        File file = new File(path + subDir + childDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    //获取属于自己的外部存储目录绝对路径
    public static String getOwnExternalFilesPath(Context c) {
        final String state = Environment.getExternalStorageState();
        if ((state != null) && state.equals(Environment.MEDIA_MOUNTED)) {
            File file = c.getExternalFilesDir((String)null);
            if (file != null) {
                return file.getAbsolutePath();
            }
            return "/sdcard/Android/data/" + c.getPackageName() + "/files";
        }
        return "/sdcard/Android/data/" + c.getPackageName() + "/files";
    }

    /**
     * Returns the parent of the external files directory, which is the app's own package folder,
     * with the same fallback rules as getOwnExternalFilesPath.
     */
    public static String getOwnExternalPath(Context c) {
        final String state = Environment.getExternalStorageState();
        if ((state != null) && state.equals(Environment.MEDIA_MOUNTED)) {
            File file = c.getExternalFilesDir((String)null);
            if (file != null) {
                return file.getParent();
            }
            return "/sdcard/Android/data/" + c.getPackageName();
        }
        return "/sdcard/Android/data/" + c.getPackageName();
    }

    //获取属于自己的的外部缓存目录绝对路径
    public static String getOwnExternalCachePath(Context c) {
        final String state = Environment.getExternalStorageState();
        if ((state != null) && state.equals(Environment.MEDIA_MOUNTED)) {
            File file = c.getExternalCacheDir();
            if (file != null) {
                return file.getAbsolutePath();
            }
            return "/sdcard/Android/data/" + c.getPackageName() + "/cache";
        }
        return "/sdcard/Android/data/" + c.getPackageName() + "/cache";
    }

    //获取内部存储下的某个子目录
    public static File getInternalFilesSubDir(Context context, String subDir, String childDir) {
        return getInternalSubDir(context, false, subDir, childDir);
    }

    //获取内部存储下的某个子目录
    public static File getInternalCacheSubDir(Context context, String subDir, String childDir) {
        return getInternalSubDir(context, true, subDir, childDir);
    }

    //获取内部存储下文件目录的视频目录
    /*
     *  childDir 使用示例: /grade_dir
     * */
    public static File getInternalFilesVideoDir(Context context, String childDir) {
        return getInternalSubDir(context, false, VIDEO_SUB_DIR, childDir);
    }

    //获取内部存储下文件目录的音频目录
    /*
     *  childDir 使用示例: /grade_dir
     * */
    public static File getInternalFilesAudioDir(Context context, String childDir) {
        return getInternalSubDir(context, false, AUDIO_SUB_DIR, childDir);
    }

    //获取内部存储下文件目录的下载目录
    /*
     *  childDir 使用示例: /grade_dir
     * */
    public static File getInternalFilesDownloadDir(Context context, String childDir) {
        return getInternalSubDir(context, false, DOWNLOAD_DIR, childDir);
    }

    //获取内部存储下缓存目录的视频目录
    /*
     *  childDir 使用示例: /grade_dir
     * */
    public static File getInternalCacheVideoDir(Context context, String childDir) {
        return getInternalSubDir(context, true, VIDEO_SUB_DIR, childDir);
    }

    //获取内部存储下缓存目录的音频目录
    /*
     *  childDir 使用示例: /grade_dir
     * */
    public static File getInternalCacheAudioDir(Context context, String childDir) {
        return getInternalSubDir(context, true, AUDIO_SUB_DIR, childDir);
    }

    ///////////////////////////////////////////////外部存储分割线///////////////////////////////////

    //获取外部存储下的某个子目录
    public static File getExternalFilesSubDir(Context context, String subDir, String childDir) {
        return getExternalSubDir(context, false, subDir, childDir);
    }

    //获取外部存储下的某个子目录
    public static File getExternalCacheSubDir(Context context, String subDir, String childDir) {
        return getExternalSubDir(context, true, subDir, childDir);
    }

    //获取外部存储下文件目录的视频目录
    /*
     *  childDir 使用示例: /grade_dir
     * */
    public static File getExternalFilesVideoDir(Context context, String childDir) {
        return getExternalSubDir(context, false, VIDEO_SUB_DIR, childDir);
    }

    //获取外部存储下文件目录的音频目录
    /*
     *  childDir 使用示例: /grade_dir
     * */
    public static File getExternalFilesAudioDir(Context context, String childDir) {
        return getExternalSubDir(context, false, AUDIO_SUB_DIR, childDir);
    }

    //获取外部存储下缓存目录的视频目录
    /*
     *  childDir 使用示例: /grade_dir
     * */
    public static File getExternalCacheVideoDir(Context context, String childDir) {
        return getExternalSubDir(context, true, VIDEO_SUB_DIR, childDir);
    }

    //获取外部存储下文件目录的下载目录
    /*
     *  childDir 使用示例: /grade_dir
     * */
    public static File getExternalFilesDownloadDir(Context context, String childDir) {
        return getExternalSubDir(context, false, DOWNLOAD_DIR, childDir);
    }

    //获取外部存储下缓存目录的音频目录
    /*
     *  childDir 使用示例: /grade_dir
     * */
    public static File getExternalCacheAudioDir(Context context, String childDir) {
        return getExternalSubDir(context, true, AUDIO_SUB_DIR, childDir);
    }

    /////////////////////////////////////////////file size/////////////////////////////////////////

    //获取文件或目录总大小 递归包含子文件夹
    public static long getFileSize(final File file) {
        long size = 0;
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                final File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        size += getFileSize(f);
                    }
                }
            } else {
                size = file.length();
            }
        }
        return size;
    }

    public static long getInternalCacheDirSize(Context context) {
        return getFileSize(context.getCacheDir());
    }

    public static long getExternalCacheDirSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFileSize then reports 0.
        return getFileSize(context.getExternalCacheDir());
    }

    public static long getInternalFilesDownloadDirSize(Context context) {
        // An empty childDir resolves to the download folder itself, which is created, if absent,
        // before its size is taken.
        return getFileSize(getInternalFilesDownloadDir(context, ""));
    }

    ////////////////////////////////////////清空缓存///////////////////////////////////////////////

    public static void cleanInternalCacheDir(Context context) {
        // Empties the cache directory but keeps the directory itself.
        clearDirectoryRecursively(context.getCacheDir());
    }

    public static void cleanExternalCacheDir(Context context) {
        // A null external cache directory makes this do nothing.
        clearDirectoryRecursively(context.getExternalCacheDir());
    }

    public static void cleanInternalFilesDownloadDir(Context context) {
        clearDirectoryRecursively(getInternalFilesDownloadDir(context, ""));
    }
}
