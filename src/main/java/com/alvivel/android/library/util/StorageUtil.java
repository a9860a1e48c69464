/*
 * Resolves and creates app-owned directories in internal and external storage, measures their
 * contents and empties them. The public getters all go through getInternalSubDir or
 * getExternalSubDir. These join a base directory with two names and create the result if it is
 * missing. External bases come from getOwnExternalFilesPath or getOwnExternalCachePath. Sizes are
 * summed recursively by getFileSize and formatted for display by byte2FitMemorySize, while
 * clearing goes through deleteFileRecursively.
 */
package com.alvivel.android.library.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/*
 Internal storage: the app's files and cache dirs from Context.
 External storage: the app's dirs under /sdcard/Android/data/<package name>,
 falling back to that fixed path when external storage is unavailable.
*/
public class StorageUtil {
  /**
   * Only static helpers are offered; the private constructor prevents instances.
   */
  private StorageUtil() {}

  /**
   * Deletes everything inside dir but keeps dir itself; null or a non-directory is ignored.
   */
  public static void clearDirectoryRecursively(File dir) {
    if (dir != null && dir.isDirectory()) {
      for (File child : dir.listFiles()) {
        deleteFileRecursively(child);
      }
    }
  }

  public static void deleteFileRecursively(File f) {
    if (f == null) {
      return;
    }
    // Children are deleted first because File.delete removes a directory only when it is empty.
    if (f.isDirectory()) {
      for (File child : f.listFiles()) {
        deleteFileRecursively(child);
      }
    }
    f.delete();
  }

  private static File getInternalSubDir(
      Context context, boolean isCacheDir, String subDir1, String subDir2) {
    File subDir = null;
    // Returns null when context or either name is null; an empty name is accepted.
    if (context != null && subDir1 != null && subDir2 != null) {
      String fullSubDir1, fullSubDir2;
      // A leading slash is added when missing so the parts join as parent/subDir1/subDir2; for
      // example "video" and "a" under the files dir give <files>/video/a.
      if (!subDir1.startsWith("/")) {
        fullSubDir1 = "/" + subDir1;
      } else {
        fullSubDir1 = subDir1;
      }
      if (!subDir2.startsWith("/")) {
        fullSubDir2 = "/" + subDir2;
      } else {
        fullSubDir2 = subDir2;
      }
      String parentDir;
      if (isCacheDir) {
        parentDir = context.getCacheDir().getAbsolutePath();
      } else {
        parentDir = context.getFilesDir().getAbsolutePath();
      }
      subDir = new File(parentDir + fullSubDir1 + fullSubDir2);
      // mkdirs also creates any missing parent directories.
      if (!subDir.exists()) {
        subDir.mkdirs();
      }
    }
    return subDir;
  }

  private static File getExternalSubDir(
      Context context, boolean isCacheDir, String subDir1, String subDir2) {
    File subDir = null;
    if (context != null && subDir1 != null && subDir2 != null) {
      String fullSubDir1, fullSubDir2;
      if (!subDir1.startsWith("/")) {
        fullSubDir1 = "/" + subDir1;
      } else {
        fullSubDir1 = subDir1;
      }
      if (!subDir2.startsWith("/")) {
        fullSubDir2 = "/" + subDir2;
      } else {
        fullSubDir2 = subDir2;
      }
      String parentDir;
      // The base here may be the fixed /sdcard fallback from the methods below rather than a path
      // the Context returned.
      if (isCacheDir) {
        parentDir = getOwnExternalCachePath(context);
      } else {
        parentDir = getOwnExternalFilesPath(context);
      }
      subDir = new File(parentDir + fullSubDir1 + fullSubDir2);
      if (!subDir.exists()) {
        subDir.mkdirs();
      }
    }
    return subDir;
  }

  public static String getOwnExternalFilesPath(Context context) {
    // Falls back to /sdcard/Android/data/<package>/files both when storage is not mounted and when
    // getExternalFilesDir returns null; the fallback directory is not created here.
    String state = Environment.getExternalStorageState();
    if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
      File filesDir = context.getExternalFilesDir(null);
      if (filesDir != null) {
        return filesDir.getAbsolutePath();
      } else {
        return "/sdcard/Android/data/" + context.getPackageName() + "/files";
      }
    }
    return "/sdcard/Android/data/" + context.getPackageName() + "/files";
  }

  public static String getOwnExternalPath(Context context) {
    String state = Environment.getExternalStorageState();
    if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
      File filesDir = context.getExternalFilesDir(null);
      if (filesDir != null) {
        // The parent of the external files dir is the app's own package directory, the same place
        // the fallback below names.
        return filesDir.getParent();
      } else {
        return "/sdcard/Android/data/" + context.getPackageName();
      }
    }
    return "/sdcard/Android/data/" + context.getPackageName();
  }

  public static String getOwnExternalCachePath(Context context) {
    String state = Environment.getExternalStorageState();
    if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
      // Same fallback rule as the files path, using getExternalCacheDir and a /cache suffix.
      File cacheDir = context.getExternalCacheDir();
      if (cacheDir != null) {
        return cacheDir.getAbsolutePath();
      } else {
        return "/sdcard/Android/data/" + context.getPackageName() + "/cache";
      }
    }
    return "/sdcard/Android/data/" + context.getPackageName() + "/cache";
  }

  public static File getInternalFilesSubDir(Context context, String subDir1, String subDir2) {
    return getInternalSubDir(context, false, subDir1, subDir2);
  }

  public static File getInternalCacheSubDir(Context context, String subDir1, String subDir2) {
    return getInternalSubDir(context, true, subDir1, subDir2);
  }

  public static File getInternalFilesVideoDir(Context context, String subDir) {
    return getInternalSubDir(context, false, "/video", subDir);
  }

  public static File getInternalFilesAudioDir(Context context, String subDir) {
    return getInternalSubDir(context, false, "/audio", subDir);
  }

  public static File getInternalFilesDownloadDir(Context context, String subDir) {
    return getInternalSubDir(context, false, "/download", subDir);
  }

  public static File getInternalCacheVideoDir(Context context, String subDir) {
    return getInternalSubDir(context, true, "/video", subDir);
  }

  public static File getInternalCacheAudioDir(Context context, String subDir) {
    return getInternalSubDir(context, true, "/audio", subDir);
  }

  public static File getExternalFilesSubDir(Context context, String subDir1, String subDir2) {
    return getExternalSubDir(context, false, subDir1, subDir2);
  }

  public static File getExternalCacheSubDir(Context context, String subDir1, String subDir2) {
    return getExternalSubDir(context, true, subDir1, subDir2);
  }

  public static File getExternalFilesVideoDir(Context context, String subDir) {
    return getExternalSubDir(context, false, "/video", subDir);
  }

  public static File getExternalFilesAudioDir(Context context, String subDir) {
    return getExternalSubDir(context, false, "/audio", subDir);
  }

  public static File getExternalCacheVideoDir(Context context, String subDir) {
    return getExternalSubDir(context, true, "/video", subDir);
  }

  public static File getExternalFilesDownloadDir(Context context, String subDir) {
    return getExternalSubDir(context, false, "/download", subDir);
  }

  public static File getExternalCacheAudioDir(Context context, String subDir) {
    return getExternalSubDir(context, true, "/audio", subDir);
  }

  /**
   * Sums file lengths under f recursively; a null or missing f gives 0, and a directory whose
   * listing is null adds nothing.
   */
  public static long getFileSize(File f) {
    long size = 0;
    if (f != null && f.exists()) {
      if (f.isDirectory()) {
        File[] children = f.listFiles();
        if (children != null) {
          for (File child : children) {
            size += getFileSize(child);
          }
        }
      } else {
        size = f.length();
      }
    }
    return size;
  }

  public static long getInternalCacheDirSize(Context context) {
    return getFileSize(context.getCacheDir());
  }

  public static long getExternalCacheDirSize(Context context) {
    return getFileSize(context.getExternalCacheDir());
  }

  public static long getInternalFilesDownloadDirSize(Context context) {
    // Passing "" as subDir measures the whole download directory, which getInternalSubDir creates
    // first if it is missing.
    return getFileSize(getInternalFilesDownloadDir(context, ""));
  }

  public static void cleanInternalCacheDir(Context context) {
    clearDirectoryRecursively(context.getCacheDir());
  }

  public static void cleanExternalCacheDir(Context context) {
    clearDirectoryRecursively(context.getExternalCacheDir());
  }

  public static void cleanInternalFilesDownloadDir(Context context) {
    clearDirectoryRecursively(getInternalFilesDownloadDir(context, ""));
  }

  /**
   * Picks the largest unit of 1024 that fits and prints one decimal after adding 0.0005. For
   * example, 1536 bytes gives 1.5 + 0.0005, printed as "1.5K". Negative input returns a message
   * string rather than throwing. String.format uses the default locale, so the decimal separator
   * may be a comma.
   */
  public static String byte2FitMemorySize(final long byteNum) {
    if (byteNum < 0) {
      return "shouldn't be less than zero!";
    } else if (byteNum < 1024L) {
      return String.format("%.1fB", (double) byteNum + 0.0005);
    } else if (byteNum < 1048576L) {
      return String.format("%.1fK", (double) byteNum / 1024 + 0.0005);
    } else if (byteNum < 1073741824L) {
      return String.format("%.1fM", (double) byteNum / 1048576 + 0.0005);
    } else {
      return String.format("%.1fG", (double) byteNum / 1073741824 + 0.0005);
    }
  }
}
