package com.alvivel.axt.activity.teacher.stagetest.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * An exam paper of a course that can be published as a stage assessment.
 */
public class StageAssessmentPaper extends BaseJsonModel {
    private String name;

    private String businessUuid;

    private int courseId;

    private boolean hasPublish;

    public String getName() {
        return name;
    }

    public String getBusinessUuid() {
        return businessUuid;
    }

    public int getCourseId() {
        return courseId;
    }

    public boolean isHasPublish() {
        return hasPublish;
    }
}
