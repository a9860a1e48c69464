/*
 * JSON model for a publish response, holding the published work and a list of video units.
 */
package com.alvivel.android.centershow.model;

import com.alvivel.android.library.model.BaseJsonModel;

import java.util.List;
import java.util.Random;

public class WorkPublishResult extends BaseJsonModel {

    private static final long serialVersionUID = -156237836683000237L;

    private WorkUnit work;

    private List<CenterShowVideoUnit> videoList;

    /**
     * Builds a new Random on every call and returns its next int as text, so two calls on the same
     * object usually differ and the result can be negative, such as "-57".
     */
    @Override
    public String getId() {
        return String.valueOf(new Random().nextInt());
    }

    public WorkUnit getWork() {
        return work;
    }

    public void setWork(WorkUnit work) {
        this.work = work;
    }

    public List<CenterShowVideoUnit> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<CenterShowVideoUnit> videoList) {
        this.videoList = videoList;
    }
}
