/*
 * Downloads the four files a dubbing video needs as one MultiFileDownloader batch and reports them
 * as a single DakaDubbingVideoDownloadResult. Paths are filled only when the whole batch
 * completes; otherwise they are empty strings and the downloader's status is passed through.
 */
package com.alvivel.axt.activity.teacher.daka;

import androidx.annotation.Nullable;

import com.alvivel.axt.downloader.MultiFileDownloader;
import com.alvivel.axt.model.DakaDubbingVideoInfo;

import java.util.ArrayList;
import java.util.List;

public class DakaDubbingVideoDownloader {

    public static void download(@Nullable DakaDubbingVideoInfo.Data video, @Nullable VideoDownloadCallback videoDownloadCallback) {
        // Uses the downloader's default timeout.
        download(video, videoDownloadCallback, MultiFileDownloader.getDefaultDownloadTimeout());
    }

    public static void download(@Nullable DakaDubbingVideoInfo.Data video,
                                @Nullable VideoDownloadCallback videoDownloadCallback, long downloadTimeoutMs) {
        // A missing video is reported with status COMPLETED, a null video and empty paths, and no
        // download is started.
        if (video == null) {
            if (videoDownloadCallback != null) {
                videoDownloadCallback.onFinish(MultiFileDownloader.Status.COMPLETED, new DakaDubbingVideoDownloadResult(video, "", "", "", ""));
            }
            return;
        }

        // The list order fixes the output order: index 0 is the video, 1 the voice track, 2 the
        // background track and 3 the subtitle, and the result constructor below maps them by
        // position.
        List<String> urls = new ArrayList<>();
        urls.add(video.getVideoUrl());
        urls.add(video.getVoiceTrackUrl());
        urls.add(video.getBackgroundTrackUrl());
        urls.add(video.getSubtitleUrl());

        MultiFileDownloader.download(urls, new MultiFileDownloader.DownloadCallback() {
            @Override
            public void onFinish(MultiFileDownloader.Status status, List<String> outPutFiles) {
                // The size check guards the four positional gets; for example, a COMPLETED batch
                // that returns three files still takes the empty-path branch.
                if (status == MultiFileDownloader.Status.COMPLETED && outPutFiles.size() == urls.size()) {
                    videoDownloadCallback.onFinish(status,
                            new DakaDubbingVideoDownloadResult(video,
                                    outPutFiles.get(0), outPutFiles.get(1), outPutFiles.get(2), outPutFiles.get(3)));
                } else {
                    videoDownloadCallback.onFinish(status, new DakaDubbingVideoDownloadResult(video, "", "", "", ""));
                }
            }
        }, downloadTimeoutMs);
    }

    public interface VideoDownloadCallback {
        void onFinish(MultiFileDownloader.Status status, DakaDubbingVideoDownloadResult result);
    }
}
