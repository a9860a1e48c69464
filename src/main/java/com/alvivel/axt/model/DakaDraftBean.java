/*
 * Parses a class's unpublished check-in drafts: the outer data list holds one DataItem per draft,
 * and each item carries the settings needed to show the draft again before it is published.
 */
package com.alvivel.axt.model;

import java.util.List;

/**
 * The check-in activity drafts of a class.
 */
public class DakaDraftBean {
    private List<DataItem> data;

    public List<DataItem> getData() {
        return data;
    }

    /**
     * A saved, not yet published, check-in activity.
     */
    public static class DataItem {
        private String uuid;

        private String title;

        /**
         * The length in days is a primitive int, so a draft whose JSON lacks the key reads back as
         * 0.
         */
        private int day;

        private String startTime;

        private String endTime;

        private String introduction;

        /**
         * This is also a primitive int, so it reads as 0 when the key is absent.
         */
        private int cardReplacementNumber;

        public String getUuid() {
            return uuid;
        }

        public String getTitle() {
            return title;
        }

        public int getDay() {
            return day;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getCardReplacementNumber() {
            return cardReplacementNumber;
        }
    }
}
