/*
 * Serializable record of a dubbing item and the local paths of its four downloaded files: video,
 * voice track, background track and subtitle. VideoDownloader fills the paths in that order from
 * the downloader's result list. When the download fails, or the item is null, every path is an
 * empty string.
 */
package com.alvivel.axt.mediacontent.video.dubbing;

import java.io.Serializable;

public class VideoDownloadResult implements Serializable {
    /**
     * A fixed id keeps serialized instances compatible while the class's fields stay the same.
     */
    private static final long serialVersionUID = -3699969432332571054L;
    /**
     * The item the files belong to; null when the download was requested with a null item.
     */
    private Dubbing video;
    private String videoPath;
    private String voiceTrackPath;
    private String backgroundTrackPath;
    private String subtitlePath;

    public VideoDownloadResult() {
    }

    public VideoDownloadResult(Dubbing video, String videoPath,
                               String voiceTrackPath, String backgroundTrackPath, String subtitlePath) {
        this.video = video;
        this.videoPath = videoPath;
        this.voiceTrackPath = voiceTrackPath;
        this.backgroundTrackPath = backgroundTrackPath;
        this.subtitlePath = subtitlePath;
    }

    public Dubbing getVideo() {
        return video;
    }

    public void setVideo(Dubbing video) {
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
