/*
 * StageAssessmentInfo holds a list of StudentResult, and each result has a StudentAvatar.
 * StageAssessmentSummary is a separate row type for a class's list of assessments. Every field is
 * private and has only a getter, so nothing here changes a value once the object is built.
 */
package com.alvivel.axt.activity.teacher.stagetest.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;
import java.util.List;

/**
 * A stage assessment published to a class, with each student's result.
 */
public class StageAssessmentInfo extends BaseJsonModel {
    private String name;

    private String courseName;

    private String courseCoverUrl;

    /**
     * Kept as the raw string; nothing in these classes parses it as a date.
     */
    private String createdAt;

    /**
     * No initial value is given here, so it stays null unless the built object sets it.
     */
    private List<StudentResult> studentResult;

    public String getName() {
        return name;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<StudentResult> getStudentResult() {
        return studentResult;
    }

    /**
     * One assessment of the class list, with how many students finished it.
     */
    public static class StageAssessmentSummary extends BaseJsonModel {
        private long id;

        private long clazzId;

        private String name;

        private String courseName;

        private String createdAt;

        /**
         * Read together with studentCount: 12 and 30 mean 12 of the class's 30 students finished.
         */
        private int finishedCount;

        private int studentCount;

        public long getId() {
            return id;
        }

        public long getClazzId() {
            return clazzId;
        }

        public String getName() {
            return name;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public int getFinishedCount() {
            return finishedCount;
        }

        public int getStudentCount() {
            return studentCount;
        }
    }

    /**
     * One student's state (NOT_START, IN_PROGRESS, FINISHED...) and result.
     */
    public static class StudentResult extends BaseJsonModel {
        private long passportId;

        private long resultId;

        private String studentName;

        private String studentNameEn;

        private StudentAvatar studentAvatar;

        /**
         * A plain string rather than an enum, so a state value not listed in the class comment is
         * kept as it is.
         */
        private String lastedState;

        private boolean hasPermission;

        public long getPassportId() {
            return passportId;
        }

        public long getResultId() {
            return resultId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getStudentNameEn() {
            return studentNameEn;
        }

        public StudentAvatar getStudentAvatar() {
            return studentAvatar;
        }

        public String getLastedState() {
            return lastedState;
        }

        public boolean isHasPermission() {
            return hasPermission;
        }
    }

    public static class StudentAvatar extends BaseJsonModel {
        /**
         * The only avatar image this model keeps.
         */
        private String size120x120;

        public String getSize120x120() {
            return size120x120;
        }
    }
}
