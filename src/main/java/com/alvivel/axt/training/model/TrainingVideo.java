/*
 * Holds one training video entry as read into a BaseJsonModel, with getters only.
 */
package com.alvivel.axt.training.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * A training video with its view count.
 */
public class TrainingVideo extends BaseJsonModel {
    private String title;

    private String image;

    /**
     * The address TrainingListActivity passes to the player when the row is tapped.
     */
    private String url;

    /**
     * The view count; 0 until set.
     */
    private int readCount;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public int getReadCount() {
        return readCount;
    }
}
