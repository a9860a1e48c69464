package com.alvivel.axt.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * A courseware course; usable is false when the teacher has no permission for it. uniqueId is the row id of the expandable list, set by the adapter.
 */
public class ResourceCourseware extends BaseJsonModel {
    private long id;

    private String name;

    private String coverUrl;

    private boolean usable;

    private long uniqueId;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public boolean getUsable() {
        return usable;
    }

    public long getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }
}
