/*
 * Shrinks a local video before use and gives the caller the compressed path, the original path or
 * a failure through CompressVideoListener. compressVideo first reads the dimensions with
 * getLocalVideoInfo. Small videos pass through unchanged, while larger ones are converted by
 * MediaController on a background AsyncTask, and the output is read again to decide which path to
 * report. getLocalVideoInfo returns four ints (width, height, duration and file size), and all
 * zeros means the file could not be read.
 */
package com.alvivel.axt.im.util;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Build;

import com.alvivel.axt.im.util.compressvideo.MediaController;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class CompressVideoUtil {

    public static void compressVideo(String originVideoPath, final String compressVideoPath, final CompressVideoListener listener) {
        int[] videoInfo = getLocalVideoInfo(originVideoPath);
        // A video that is below 360x640 in either orientation counts as small. For example,
        // 320x480 or 480x320 goes straight to success with the original path, while 720x1280 is
        // compressed.
        if ((videoInfo[0] < 360 && videoInfo[1] < 640) || (videoInfo[1] < 360 && videoInfo[0] < 640)) {
            listener.success(originVideoPath);
            return;
        }

        // Compression is started only on API 18 and above.
        if (Build.VERSION.SDK_INT >= 18) {
            compressByAndroidNative(originVideoPath, compressVideoPath, listener);
        }

    }

    private static void compressByAndroidNative(final String originVideoPath, final String compressVideoPath,
                                                final CompressVideoListener compressVideoListener) {
        new AsyncTask<String, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                return MediaController.getInstance().convertVideo(params[0], params[1]);
            }

            @Override
            protected void onPostExecute(Boolean compressed) {
                // onPostExecute runs on the main thread, so listener callbacks arrive there. If
                // reading the output gives all zeros, the output is unreadable and the original
                // path is reported instead.
                if (compressed) {
                    int compressVideoInfo[] = getLocalVideoInfo(compressVideoPath);
                    if (compressVideoInfo[0] == 0 && compressVideoInfo[1] == 0 && compressVideoInfo[2] == 0 && compressVideoInfo[3] == 0) {
                        compressVideoListener.success(originVideoPath);
                    } else {
                        compressVideoListener.success(compressVideoPath);
                    }
                } else {
                    compressVideoListener.failure();
                }

            }
        }.execute(originVideoPath, compressVideoPath);
    }

    public static int[] getLocalVideoInfo(String videoPath) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            try {
                mediaMetadataRetriever.setDataSource(videoPath);
            } catch (Exception e) {
                return new int[]{0, 0, 0, 0};
            }
            String widthString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String durationString = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The file size in bytes comes from the file itself rather than from the metadata.
            int size = (int) new File(videoPath).length();
            if (!StringUtils.isEmpty(widthString) && !StringUtils.isEmpty(heightString) && !StringUtils.isEmpty(durationString)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    String rotation = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    // A 90 or 270 degree rotation swaps width and height so that they describe the
                    // video as displayed. For example, a 1920x1080 recording tagged 90 yields
                    // 1080x1920.
                    if (StringUtils.isNotEmpty(rotation) && (rotation.contains("90") || rotation.contains("270"))) {
                        return new int[]{Integer.valueOf(heightString), Integer.valueOf(widthString), Integer.valueOf(durationString), size};
                    } else {
                        return new int[]{Integer.valueOf(widthString), Integer.valueOf(heightString), Integer.valueOf(durationString), size};
                    }
                } else {
                    return new int[]{Integer.valueOf(widthString), Integer.valueOf(heightString), Integer.valueOf(durationString), size};
                }
            } else {
                return new int[]{0, 0, 0, 0};
            }
        } finally {
            // The retriever is released on every return path, including the early all-zero return.
            try {
                mediaMetadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public interface CompressVideoListener {
        void success(String compressPath);

        void failure();
    }
}
