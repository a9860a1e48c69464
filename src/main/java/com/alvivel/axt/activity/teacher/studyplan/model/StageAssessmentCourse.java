/*
 * A course with the exam papers it has for each business kind. Each BusinessInfo pairs a kind's
 * uuid with its paper count and its published count: businessCount 5 with businessPublishCount 2
 * means 2 of its 5 papers are published.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import java.util.List;

/**
 * A course with exam papers, and how many of them are published, per business kind.
 */
public class StageAssessmentCourse extends BaseJsonModel {
    private int id;

    private String courseName;

    private String coverUrl;

    /**
     * No initial value is given, so it stays null unless the built object sets it. There is one
     * entry per business kind.
     */
    private List<BusinessInfo> businessInfo;

    public int getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<BusinessInfo> getBusinessInfo() {
        return businessInfo;
    }

    public static class BusinessInfo extends BaseJsonModel {
        private String businessConfigUuid;

        private int businessCount;

        private int businessPublishCount;

        public String getBusinessConfigUuid() {
            return businessConfigUuid;
        }

        public int getBusinessCount() {
            return businessCount;
        }

        public int getBusinessPublishCount() {
            return businessPublishCount;
        }
    }
}
