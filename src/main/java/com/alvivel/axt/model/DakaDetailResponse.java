package com.alvivel.axt.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A check-in activity with the contents chosen for it.
 */
public class DakaDetailResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The ids of the chosen contents of one kind, e.g. "DUBBING", in the order chosen.
     */
    public List<String> getBusinessIds(String businessType) {
        List<String> ids = new ArrayList<>();
        if (data == null || data.tempActivityInfo == null) {
            return ids;
        }
        for (TempActivityInfo info : data.tempActivityInfo) {
            if (businessType.equals(info.businessType)) {
                ids.add(info.businessId);
            }
        }
        return ids;
    }

    /**
     * The activity's length in days and its chosen contents.
     */
    public static class Data {
        private int day;

        private List<TempActivityInfo> tempActivityInfo;

        private List<BusinessIdToUpperIds> businessIdToUpperIds;

        public int getDay() {
            return day;
        }

        public List<TempActivityInfo> getTempActivityInfo() {
            return tempActivityInfo;
        }

        public void setTempActivityInfo(List<TempActivityInfo> tempActivityInfo) {
            this.tempActivityInfo = tempActivityInfo;
        }

        public List<BusinessIdToUpperIds> getBusinessIdToUpperIds() {
            return businessIdToUpperIds;
        }
    }

    public static class TempActivityInfo {
        private String businessType;

        private String businessId;

        public String getBusinessType() {
            return businessType;
        }

        public String getBusinessId() {
            return businessId;
        }
    }

    /**
     * A chosen content with the albums it belongs to.
     */
    public static class BusinessIdToUpperIds {
        private String businessId;

        private List<Integer> businessUpperId;

        public String getBusinessId() {
            return businessId;
        }

        public List<Integer> getBusinessUpperId() {
            return businessUpperId;
        }
    }
}
