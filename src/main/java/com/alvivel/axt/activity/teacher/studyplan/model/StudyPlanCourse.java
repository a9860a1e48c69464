package com.alvivel.axt.activity.teacher.studyplan.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * The study plan course of a class. Mode 0 is the plain plan. A class without a plan gets an answer with no id, the null object.
 */
public class StudyPlanCourse extends BaseJsonModel {
    private String id;

    private String title;

    private int mode;

    private int teachPlanModeId;

    private int planCount;

    private boolean published;

    private String publishedAt;

    private String planPublishedAt;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getMode() {
        return mode;
    }

    public int getTeachPlanModeId() {
        return teachPlanModeId;
    }

    public int getPlanCount() {
        return planCount;
    }

    public boolean isPublished() {
        return published;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public String getPlanPublishedAt() {
        return planPublishedAt;
    }

    public boolean isNullObject() {
        return id == null || id.isEmpty();
    }
}
