/*
 * Holds a Video together with the local paths of its four downloaded files: the video, the voice
 * track, the background track and the subtitle. VideoDownloader fills the paths in that order, or
 * with empty strings when the download does not fully complete or no video is given. It implements
 * Serializable with a fixed serialVersionUID.
 */
package com.alvivel.android.dubbing.util;

import com.alvivel.android.dubbing.model.Video;

import java.io.Serializable;

public class VideoDownloadResult implements Serializable {
  private static final long serialVersionUID = -3699969432332571054L;
  /**
   * Null when the download was started without a video.
   */
  private Video video;
  /**
   * Each path field holds an empty string, not null, when VideoDownloader reports an incomplete
   * download.
   */
  private String videoPath;
  private String voiceTrackPath;
  private String backgroundTrackPath;
  private String subtitlePath;

  public VideoDownloadResult() {}

  public VideoDownloadResult(
      Video video,
      String videoPath,
      String voiceTrackPath,
      String backgroundTrackPath,
      String subtitlePath) {
    this.video = video;
    this.videoPath = videoPath;
    this.voiceTrackPath = voiceTrackPath;
    this.backgroundTrackPath = backgroundTrackPath;
    this.subtitlePath = subtitlePath;
  }

  public Video getVideo() {
    return video;
  }

  public void setVideo(Video video) {
    this.video = video;
  }

  public String getVideoPath() {
    return videoPath;
  }

  public void setVideoPath(String videoPath) {
    this.videoPath = videoPath;
  }

  public String getVoiceTrackPath() {
    return voiceTrackPath;
  }

  public void setVoiceTrackPath(String voiceTrackPath) {
    this.voiceTrackPath = voiceTrackPath;
  }

  public String getBackgroundTrackPath() {
    return backgroundTrackPath;
  }

  public void setBackgroundTrackPath(String backgroundTrackPath) {
    this.backgroundTrackPath = backgroundTrackPath;
  }

  public String getSubtitlePath() {
    return subtitlePath;
  }

  public void setSubtitlePath(String subtitlePath) {
    this.subtitlePath = subtitlePath;
  }
}
