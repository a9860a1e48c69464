/*
 * Downloads the four files of a Video in one MultiFileDownloader batch and reports a
 * VideoDownloadResult through VideoDownloadCallback. Paths are mapped back to fields by their
 * position in the URL list, so the list order must match the result constructor's argument order.
 */
package com.alvivel.android.dubbing.util;

import com.alvivel.android.dubbing.model.Video;
import com.alvivel.android.library.downloader.MultiFileDownloader;
import com.alvivel.android.library.downloader.MultiFileDownloader.DownloadCallback;
import com.alvivel.android.library.downloader.MultiFileDownloader.Status;

import java.util.ArrayList;
import java.util.List;

public class VideoDownloader {
  public static void download(Video video, VideoDownloadCallback downloadCallback) {
    download(video, downloadCallback, MultiFileDownloader.getDefaultDownloadTimeout());
  }

  public static void download(
      Video video, VideoDownloadCallback videoDownloadCallback, long timeout) {
    // A null video is reported as COMPLETED with empty paths, not as a failure; with no callback,
    // nothing is reported.
    if (video == null) {
      if (videoDownloadCallback != null) {
        videoDownloadCallback.onFinish(
            Status.COMPLETED, new VideoDownloadResult(video, "", "", "", ""));
      }

      return;
    }

    // Positions 0 to 3 are the video, voice track, background track and subtitle; the callback
    // reads filePaths back by these indexes.
    final List<String> urls = new ArrayList<>();
    urls.add(video.getVideoUrl());
    urls.add(video.getVoiceTrackUrl());
    urls.add(video.getBackgroundTrackUrl());
    urls.add(video.getSubtitleUrl());

    MultiFileDownloader.download(
        urls,
        new DownloadCallback() {
          @Override
          public void onFinish(Status status, List<String> filePaths) {
            if (videoDownloadCallback == null) {
              return;
            }
            // Paths are used only when the batch completed and returned one path per URL; any
            // other outcome passes the status on with empty paths.
            if (status == Status.COMPLETED && filePaths.size() == urls.size()) {
              videoDownloadCallback.onFinish(
                  status,
                  new VideoDownloadResult(
                      video,
                      filePaths.get(0),
                      filePaths.get(1),
                      filePaths.get(2),
                      filePaths.get(3)));
            } else {
              videoDownloadCallback.onFinish(
                  status, new VideoDownloadResult(video, "", "", "", ""));
            }
          }
        },
        timeout);
  }

  public interface VideoDownloadCallback {
    void onFinish(Status status, VideoDownloadResult videoDownloadResult);
  }
}
