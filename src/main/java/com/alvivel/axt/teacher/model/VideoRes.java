package com.alvivel.axt.teacher.model;

/**
 * A video with its length in milliseconds and its cover picture. The cover is uploaded apart from
 * the video, so either may be set first. A draft keeps the local video file path in cover.
 */
public class VideoRes extends MediaRes {

    private int duration;

    private String cover;

    private String type;

    public VideoRes() {
    }

    public VideoRes(String url, int duration, String cover) {
        super(url);
        this.duration = duration;
        this.cover = cover;
    }

    public VideoRes(String url, long duration, String cover) {
        this(url, (int) duration, cover);
    }

    public VideoRes(String url, int duration, String cover, String type) {
        this(url, duration, cover);
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getType() {
        return type;
    }
}
