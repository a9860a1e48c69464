package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * A media file of a custom task or class record, by its URL.
 */
public class MediaRes extends BaseJsonModel {

    private String url;

    public MediaRes() {
    }

    public MediaRes(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
