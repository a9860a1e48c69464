/*
 * Represents a show work as read from JSON: the recorded video url, the original
 * CenterShowVideoUnit it was recorded over, its author, and its likes and rank.
 * BaseVideoPlayActivity downloads url and video's url together and reports a failure unless both
 * are non-empty.
 */
package com.alvivel.android.centershow.model;

import com.alvivel.android.library.model.BaseJsonModel;

/**
 * 才艺秀作品：录制的视频作品、它的原视频、作者、点赞与排名
 */
public class WorkUnit extends BaseJsonModel {

    private static final long serialVersionUID = -2734021889419212345L;

    private String id;

    private String userId;

    /**
     * The recorded work's video url.
     */
    private String url;

    private String cover;

    /**
     * praiseCount, praised and rank are the only fields with setters, so they can be changed in
     * place on a held work without reloading it.
     */
    private long praiseCount;

    private boolean praised;

    /**
     * 1-based place in the ranking; 0 or less means not ranked.
     */
    private int rank;

    private boolean forbidden;

    private String createTime;

    /**
     * This is the original video. Its url is downloaded second, after url, and a null video makes
     * the play screen report a failed download.
     */
    private CenterShowVideoUnit video;

    private Author author;

    @Override
    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public long getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(long praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isForbidden() {
        return forbidden;
    }

    public String getCreateTime() {
        return createTime;
    }

    public CenterShowVideoUnit getVideo() {
        return video;
    }

    public Author getAuthor() {
        return author;
    }
}
