/*
 * Parses one check-in activity with its daily tasks: the reply's data key lands in dakaTask, which
 * holds the activity uuid, its start time and one ActivityInfo per task. Each task carries its own
 * times and state, how many students completed it out of the total, and a payload giving the
 * dubbing video id.
 */
package com.alvivel.axt.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A check-in activity with its daily tasks.
 */
public class DakaTaskResponse {
    /**
     * This maps the JSON key data onto a more descriptive field name; if the annotation were
     * dropped, the field would stay null.
     */
    @SerializedName("data")
    private DakaTask dakaTask;

    public DakaTask getDakaTask() {
        return dakaTask;
    }

    public static class DakaTask {
        private String uuid;

        private String startTime;

        private List<ActivityInfo> activityInfo;

        public String getUuid() {
            return uuid;
        }

        public String getStartTime() {
            return startTime;
        }

        public List<ActivityInfo> getActivityInfo() {
            return activityInfo;
        }
    }

    /**
     * One day's task; showState is NOT_START, IN_PROGRESS or FINISHED.
     */
    public static class ActivityInfo {
        private String uuid;

        private String businessName;

        private BusinessPayload businessPayload;

        private String startTime;

        private String endTime;

        private String showState;

        /**
         * Both counts are raw ints. A progress figure such as 12 of 30 is left for the caller to
         * compute, and a total of 0 needs guarding before any division.
         */
        private int completedStudentCount;

        private int totalStudentCount;

        public String getUuid() {
            return uuid;
        }

        public String getBusinessName() {
            return businessName;
        }

        public BusinessPayload getBusinessPayload() {
            return businessPayload;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getShowState() {
            return showState;
        }

        public int getCompletedStudentCount() {
            return completedStudentCount;
        }

        public int getTotalStudentCount() {
            return totalStudentCount;
        }
    }

    public static class BusinessPayload {
        private int videoId;

        public int getVideoId() {
            return videoId;
        }
    }
}
