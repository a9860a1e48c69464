/*
 * Downloads the four files of a dubbing item as one batch and hands the ordered local paths back
 * as a VideoDownloadResult through a single callback.
 */
package com.alvivel.axt.mediacontent.video.dubbing;

import com.alvivel.axt.downloader.MultiFileDownloader;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloader {
    public static void download(Dubbing dubbing, VideoDownloadCallback videoDownloadCallback) {
        // Uses the downloader's default timeout.
        download(dubbing, videoDownloadCallback, MultiFileDownloader.getDefaultDownloadTimeout());
    }

    public static void download(final Dubbing video, final VideoDownloadCallback videoDownloadCallback, long timeout) {
        // A null item reports COMPLETED with empty paths right away, without downloading;
        // DubbingVideoActivity returns before it would call with null.
        if (video == null) {
            if (videoDownloadCallback != null) {
                videoDownloadCallback.onFinish(MultiFileDownloader.Status.COMPLETED, new VideoDownloadResult(video, "", "", "", ""));
            }
            return;
        }
        // The order here fixes the meaning of indexes 0 to 3 that are read back below.
        List<String> urls = new ArrayList<>();
        urls.add(video.getVideoUrl());
        urls.add(video.getVoiceTrackUrl());
        urls.add(video.getBackgroundTrackUrl());
        urls.add(video.getSubtitleUrl());

        // Only the null-item branch checks the callback for null, so callers must pass one for a
        // real download.
        MultiFileDownloader.download(urls, new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onFinish(MultiFileDownloader.Status status, List<String> result) {
                // The size check guards the get(3) calls; a COMPLETED status with a different
                // count is still passed on, but with empty paths.
                if (status == MultiFileDownloader.Status.COMPLETED && result.size() == urls.size()) {
                    videoDownloadCallback.onFinish(status, new VideoDownloadResult(video, result.get(0), result.get(1), result.get(2), result.get(3)));
                } else {
                    videoDownloadCallback.onFinish(status, new VideoDownloadResult(video, "", "", "", ""));
                }
            }
        }, timeout);
    }

    public interface VideoDownloadCallback {
        void onFinish(MultiFileDownloader.Status status, VideoDownloadResult result);
    }
}
