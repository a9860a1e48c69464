/*
 * Holds one photo-marked task as read into a BaseJsonModel, exposed through getters only.
 */
package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * A paper task marked by photo recognition, opened as a web page.
 */
public class OcrTask extends BaseJsonModel {

    private String name;
    private String url;
    /**
     * The creation and publish times stay as unparsed text.
     */
    private String createdAt;
    private String publishedAt;
    /**
     * Boxed so that a missing flag stays null; getHasPublished reads null as false.
     */
    private Boolean hasPublished;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public boolean getHasPublished() {
        return hasPublished != null && hasPublished;
    }
}
