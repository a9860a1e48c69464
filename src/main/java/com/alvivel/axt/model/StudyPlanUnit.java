/*
 * Holds one unit of a class study plan as the nested PlanUnit: its ids, name, publish date,
 * status, expiry flag and progress counts, plus an optional Lesson. Only mode can be written from
 * outside.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.teacher.model.Lesson;

/**
 * The units of a study plan.
 */
public class StudyPlanUnit {
    /**
     * A unit of the plan for a class, with its lesson when one is linked.
     */
    public static class PlanUnit {
        private String templateId;

        private String recordId;

        private String courseId;

        private String name;

        private String publishDate;

        private int status;

        private boolean expired;

        private int studentCount;

        private int completedStudentCount;

        private Lesson lesson;

        private int mode;

        public String getTemplateId() {
            return templateId;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getName() {
            return name;
        }

        public String getPublishDate() {
            return publishDate;
        }

        public int getStatus() {
            return status;
        }

        public boolean isExpired() {
            return expired;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public int getCompletedStudentCount() {
            return completedStudentCount;
        }

        public Lesson getLesson() {
            return lesson;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

            /**
             * True exactly when a Lesson object is attached; check this before using getLesson,
             * which returns null otherwise.
             */
            public boolean hasLesson() {
                return lesson != null;
            }
    }
}
