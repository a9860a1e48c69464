package com.alvivel.axt.model;

import java.util.List;

/**
 * The check-in (daka) activities published in a class, one page of them.
 */
public class ClazzPublishedDakaResponse {
    private List<DakaData> data;

    public List<DakaData> getData() {
        return data;
    }

    /**
     * One check-in activity; showState is NOT_START, IN_PROGRESS or FINISHED.
     */
    public static class DakaData {
        private String uuid;

        private String title;

        private String startTime;

        private String endTime;

        private String showState;

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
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
    }
}
