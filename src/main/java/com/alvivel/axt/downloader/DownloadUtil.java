/*
 * Resolves, sizes and clears download folders under the app's internal files directory, all below
 * files/download, with subfolders such as the default file folder or the story folder. Path
 * helpers build absolute strings, getFileSize walks a tree adding file lengths, byte2FitMemorySize
 * turns a byte count into a one-decimal unit string, and the clear methods delete a folder's
 * contents while keeping the folder. Save paths for URLs are a folder plus the URL's last path
 * segment.
 */
package com.alvivel.axt.downloader;

import android.content.Context;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

public class DownloadUtil {

    private static final String FILE_DOWNLOAD_PATH = "/download";
    /**
     * The int and double unit constants hold the same powers of 1024; GB as an int is 1073741824,
     * which still fits.
     */
    private static final int GB = 1024 * 1024 * 1024;//定义GB的计算常量
    private static final int MB = 1024 * 1024;//定义MB的计算常量
    private static final int KB = 1024;//定义KB的计算常量
    private static final double DGB = 1024.0 * 1024.0 * 1024.0;//定义GB的计算常量
    private static final double DMB = 1024.0 * 1024.0;//定义MB的计算常量
    private static final double DKB = 1024.0;//定义KB的计算常量

    private static final String DOWNLOAD_SUB_DIR_DEFAULT = "/file_default";
    private static final String SLASH = "/";

    public static final String STORY_DOWNLOAD_SUB_DIR = "/story";

    /**
     * 获取app默认下载文件存放的绝对路径
     *
     * @param context 上下文
     * @return 文件存放的路径
     */
    public static String getDownloadDir(Context context) {
        if (context == null) {
            return null;
        }
        return context.getFilesDir().getAbsolutePath() + FILE_DOWNLOAD_PATH;
    }

    /**
     * 获取app默认下载文件的大小 单位适配
     *
     * @param context 上下文
     * @return 带单位的文件夹大小
     */
    public static String getDownloadDirSize(Context context) {
        // A null context gives "0B" directly; otherwise the whole download tree size is formatted
        // with a unit, unlike the two-argument overload, which returns raw bytes.
        if (context == null) {
            return "0B";
        }
        File file = new File(getDownloadDir(context));
        return byte2FitMemorySize(getFileSize(file));
    }

    /**
     * 清空app默认下载路径下的所有内容
     *
     * @param context 上下文
     */
    public static void clearDownloadDir(Context context) {
        if (context == null) {
            return;
        }

        File path = new File(getDownloadDir(context));
        // Nothing is done if the folder is missing or is a file; only its contents are deleted,
        // the folder itself stays.
        if (path.exists() && path.isDirectory()) {
            clearDirectoryRecursively(path);
        }
    }

    /**
     * 获取app默认下载文件存放的绝对路径
     *
     * @param context 上下文相关
     * @return 文件存放的路径
     */
    public static String getDefaultDownloadDir(final Context context) {
        return getDownloadDirByPath(context, FILE_DOWNLOAD_PATH + DOWNLOAD_SUB_DIR_DEFAULT);
    }

    /**
     * 获取下载目录下指定子目录的绝对路径
     *
     * @param subDirPath 子目录，缺少开头的 "/" 时自动补上
     * @return 拼接 downloadPath + subDirPath 后的路径
     */
    public static String getDownloadDirByPath(final Context context, final String subDirPath) {
        if (context == null || subDirPath == null) {
            return null;
        }
        // A leading slash is added when missing, so "story" and "/story" both give
        // filesDir/download/story.
        String subDir = subDirPath.startsWith(SLASH) ? subDirPath : SLASH + subDirPath;
        return context.getFilesDir().getAbsolutePath() + FILE_DOWNLOAD_PATH + subDir;
    }

    /**
     * 清空下载目录下指定子目录中的所有内容
     *
     * @param context 上下文
     */
    public static void clearDownloadDirByPath(Context context, String subDirPath) {
        if (context == null) {
            return;
        }

        File path = new File(getDownloadDirByPath(context, subDirPath));
        if (path.exists() && path.isDirectory()) {
            clearDirectoryRecursively(path);
        }
    }

    /**
     * 获取下载目录下指定子目录的大小
     *
     * @param context 上下文
     * @return 文件夹大小(单位: B)
     */
    public static long getDownloadDirSize(Context context, String subDirPath) {
        if (context == null) {
            return 0;
        }
        File file = new File(getDownloadDirByPath(context, subDirPath));
        return getFileSize(file);
    }


    /**
     * 清空app默认下载路径下的所有内容
     *
     * @param context 上下文
     */
    public static void clearDefaultDownloadDir(Context context) {
        if (context == null) {
            return;
        }

        File path = new File(getDefaultDownloadDir(context));
        if (path.exists() && path.isDirectory()) {
            clearDirectoryRecursively(path);
        }
    }

    public static String extractFileNameFromUrl(String url) {
        if (url == null || url.length() == 0) {
            // A null or empty url gets a random UUID as file name, so each call gives a different
            // name.
            return UUID.randomUUID().toString();
        }
        int pos = url.lastIndexOf("/");
        // A url with no slash or ending in a slash also gets a UUID; otherwise everything after
        // the last slash is kept, query included: "a/b.mp3?v=1" gives "b.mp3?v=1".
        if (pos < 0 || pos >= url.length() - 1) {
            return UUID.randomUUID().toString();
        } else {
            return url.substring(pos + 1, url.length());
        }
    }

    /**
     * 通过url获取存放的绝对路径
     */
    public static String getAbsoluteSavePathFromUrl(Context context, String url) {
        String path = getDefaultDownloadDir(context);
        String fileName = extractFileNameFromUrl(url);
        return path + SLASH + fileName;
    }

    /**
     * 通过url获取存放的绝对路径
     */
    public static String getAbsoluteSavePathFromUrl(String dirName, String url) {
        String fileName = extractFileNameFromUrl(url);
        return dirName + SLASH + fileName;
    }


    /**
     * 递归计算目录或文件夹的大小
     *
     * @param file 输入参数
     * @return 返回文件或文件夹的大小(单位: B)
     */
    public static long getFileSize(File file) {
        long size = 0;

        // A null or missing file counts as 0, and a directory whose listFiles gives null adds
        // nothing.
        if ((file != null) && file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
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

    /**
     * 给文件大小加上适当的单位
     *
     * @param size 输入参数
     * @return 加上单位的显示数据
     */
    private static String byte2FitMemorySize(long size) {
        if (size < 0) {
            return "shouldn't be less than zero!";
        } else if (size < KB) {
            // 0.0005 is added before one-decimal formatting: 1536 bytes is 1.5 in K, plus 0.0005
            // printed as "1.5K"; the default locale decides the decimal sign.
            return String.format(Locale.getDefault(), "%.1fB", (double) size + 0.0005);
        } else if (size < MB) {
            return String.format(Locale.getDefault(), "%.1fK", ((double) size / KB) + 0.0005);
        } else if (size < GB) {
            return String.format(Locale.getDefault(), "%.1fM", ((double) size / MB) + 0.0005);
        } else {
            return String.format(Locale.getDefault(), "%.1fG", ((double) size / GB) + 0.0005);
        }
    }

    /**
     * 递归删除整个文件夹路径底下的文件
     */
    private static void clearDirectoryRecursively(File path) {
        if ((path == null) || !path.isDirectory()) {
            return;
        }

        File[] files = path.listFiles();
        for (File f : files) {
            deleteFileRecursively(f);
        }
    }

    /**
     * 递归删除所有文件
     */
    private static void deleteFileRecursively(File f) {
        if (f == null) {
            return;
        }

        // Children are deleted first because File.delete does not remove a directory that still
        // has entries.
        if (f.isDirectory()) {
            File[] files = f.listFiles();
            for (File file : files) {
                deleteFileRecursively(file);
            }
        }

        f.delete();
    }
}
