/*
 * Parses the contents used in earlier check-in activities as pairs of business type and business
 * id, the same pair that DakaDetailResponse.TempActivityInfo carries.
 */
package com.alvivel.axt.model;

import java.util.List;

/**
 * The contents already published in earlier check-in activities.
 */
public class DakaHistoryPublishedBean {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String businessType;

        private String businessId;

        public String getBusinessType() {
            return businessType;
        }

        public String getBusinessId() {
            return businessId;
        }
    }
}
