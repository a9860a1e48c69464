/*
 * Holds the outcome of downloading one dubbing video: the video data plus local paths to its
 * video, voice track, background track and subtitle files.
 */
package com.alvivel.axt.activity.teacher.daka;

import com.alvivel.axt.model.DakaDubbingVideoInfo;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

/**
 * Lombok's all-args constructor takes the fields in declaration order, and the downloader passes
 * its four paths by position in that order.
 */
@NoArgsConstructor
@AllArgsConstructor
public class DakaDubbingVideoDownloadResult implements Serializable {

  private static final long serialVersionUID = -3699969432332571054L;
  /**
   * Java serialization writes this field too, so the Data type must itself be serializable for the
   * whole object to serialize.
   */
  private DakaDubbingVideoInfo.Data video;
  private String videoPath;
  private String voiceTrackPath;
  private String backgroundTrackPath;
  private String subtitlePath;

  public DakaDubbingVideoInfo.Data getVideo() {
    return video;
  }

  public void setVideo(DakaDubbingVideoInfo.Data video) {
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
