/*
 * Holds one banner or live-lesson item of the training page, with getters only.
 */
package com.alvivel.axt.training.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * A banner or live lesson of the training page.
 */
public class BannerBean extends BaseJsonModel {
    /**
     * A numeric id, unlike the string ids of the other models.
     */
    private long id;

    private String title;

    private String icon;

    private String url;

    /**
     * Start and end stay as unparsed text; nothing here checks that the end comes after the start.
     */
    private String startTime;

    private String endTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
