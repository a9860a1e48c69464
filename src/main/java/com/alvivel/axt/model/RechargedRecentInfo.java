/*
 * Holds the JSON object found under the key recharge_history, which gives a visa's Chinese name
 * and a recharge time. Both values stay raw strings, and the holder's field is null when the key
 * is missing.
 */
package com.alvivel.axt.model;

import com.google.gson.annotations.SerializedName;

public class RechargedRecentInfo {

    @SerializedName(value = "recharge_history")
    private RechargeHistory rechargeHistory;

    public RechargeHistory getRechargeHistory() {
        return rechargeHistory;
    }

    public void setRechargeHistory(RechargeHistory rechargeHistory) {
        this.rechargeHistory = rechargeHistory;
    }

    /**
     * Static, so Gson can build it without an outer instance; rechargeTime is not parsed into a
     * date here.
     */
    public static class RechargeHistory {

        @SerializedName(value = "visa_chinese_name")
        private String visaChineseName;
        @SerializedName(value = "recharge_time")
        private String rechargeTime;

        public String getVisaChineseName() {
            return visaChineseName;
        }

        public void setVisaChineseName(String visaChineseName) {
            this.visaChineseName = visaChineseName;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }

        public void setRechargeTime(String rechargeTime) {
            this.rechargeTime = rechargeTime;
        }
    }

}
