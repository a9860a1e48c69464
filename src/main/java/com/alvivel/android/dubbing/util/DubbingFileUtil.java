/*
 * Builds file paths for dubbing audio inside the app's internal audio directory under a dubbing
 * subfolder, and can wipe that folder. Per-segment recordings are named name_index.pcm and the
 * combined result name_composed.aac. Both path builders throw IllegalStateException when no
 * directory is available.
 */
package com.alvivel.android.dubbing.util;

import com.alvivel.android.library.util.StorageUtil;
import com.alvivel.android.utils.Utils;

import java.io.File;

public class DubbingFileUtil {
  public static final String AUDIO_EXTENSION_M4A = "m4a";
  public static final String AUDIO_EXTENSION_AAC = "aac";
  public static final String AUDIO_EXTENSION_PCM = "pcm";

  private static final String DUBBING_FILES_DIR = "/dubbing";
  private static final String COMBINE_DUBBING_FILE_SUFFIX = "_composed";

  private DubbingFileUtil() {
  }

  public static String getDefaultAudioFileExtension() {
    return AUDIO_EXTENSION_AAC;
  }

  public static String getDubbingFileDir() {
    File audioDirectory = StorageUtil.getInternalFilesAudioDir(Utils.getApp(), DUBBING_FILES_DIR);
    if (audioDirectory == null) {
      return null;
    }

    // The trailing separator lets callers append a file name directly.
    return audioDirectory.getAbsolutePath() + File.separator;
  }

  public static String getAudioSegmentPathByIndex(String fileNameWithoutExtension, int segmentIndex) {
    if (fileNameWithoutExtension == null) {
      fileNameWithoutExtension = "";
    }

    String dubbingFileDir = getDubbingFileDir();
    if (dubbingFileDir == null) {
      throw new IllegalStateException("No dubbing audio directory");
    }

    // For name clip and index 3 this gives the directory followed by clip_3.pcm; a null name
    // becomes empty, giving _3.pcm.
    return dubbingFileDir + fileNameWithoutExtension + "_" + segmentIndex + "." + AUDIO_EXTENSION_PCM;
  }

  public static String getCombinedFilePath(String fileNameWithoutExtension) {
    if (fileNameWithoutExtension == null) {
      fileNameWithoutExtension = "";
    }

    String dubbingFileDir = getDubbingFileDir();
    if (dubbingFileDir == null) {
      throw new IllegalStateException("No dubbing audio directory");
    }

    // For name clip this gives clip_composed.aac in the same directory.
    return dubbingFileDir + fileNameWithoutExtension + COMBINE_DUBBING_FILE_SUFFIX+ "." + AUDIO_EXTENSION_AAC;
  }


  public static void clearAudioFileDir() {
    String audioFileDir = getDubbingFileDir();
    // With no directory there is nothing to clear, so this returns quietly instead of throwing.
    if (audioFileDir == null) {
      return;
    }

    StorageUtil.clearDirectoryRecursively(new File(audioFileDir));
  }
}
