package com.alvivel.axt.model;

import java.util.List;

/**
 * The students' check-in results of one daily task.
 */
public class DakaTaskStudentResultResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<StudentCheckResult> studentCheckResult;

        public List<StudentCheckResult> getStudentCheckResult() {
            return studentCheckResult;
        }
    }

    /**
     * One student's check-in: the dubbing work made, if any. videoId is null once the video is taken off the shelf.
     */
    public static class StudentCheckResult {
        private String passportId;

        private String studentName;

        private StudentAvatar studentAvatar;

        private Integer videoId;

        private String workId;

        private boolean checked;

        public String getPassportId() {
            return passportId;
        }

        public String getStudentName() {
            return studentName;
        }

        public StudentAvatar getStudentAvatar() {
            return studentAvatar;
        }

        public Integer getVideoId() {
            return videoId;
        }

        public String getWorkId() {
            return workId;
        }

        public boolean isChecked() {
            return checked;
        }
    }

    public static class StudentAvatar {
        private String avatar120Url;

        public String getAvatar120Url() {
            return avatar120Url;
        }
    }
}
