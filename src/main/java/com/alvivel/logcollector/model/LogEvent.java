/*
 * Base event record. Id, timestamp and session are taken by field initialisers, which run before
 * the constructor body; the constructor then fills in the name, business type and network.
 * Subclasses pass a fixed event name up and add their own fields. Params are optional and stay
 * null unless set.
 */
package com.alvivel.logcollector.model;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.util.LogCollectorUtil;
import com.google.gson.annotations.SerializedName;

/**
 * One event record: its name, the business it belongs to (the collector's default when none
 * is given), extra params, the session it happened in, when, and on which network.
 */
public class LogEvent extends LogBaseModel {

    /**
     * Every event gets a fresh id from the utility at construction.
     */
    private String id = LogCollectorUtil.getUUId();
    private long timestamp = LogCollectorUtil.getCurrentTimeStamp();
    @SerializedName("session_id")
    private String sessionId = LogCollector.getSessionId();
    private String name;
    @SerializedName("business_type")
    private String businessType;
    @SerializedName("network_type")
    private String networkType;
    private LogDataMap params;

    public LogEvent(String name) {
        this(name, null);
    }

    public LogEvent(String name, String businessType) {
        this.name = name;
        // A null business type falls back to the collector's default; for example, new
        // LogEvent("x") stores the default. setBusinessType can still replace it later.
        this.businessType = businessType != null ? businessType : LogCollector.getDefaultBizType();
        try {
            // A failure reading the network leaves networkType null, so this step never makes
            // building an event fail.
            this.networkType = LogCollectorUtil.getNetworkType();
        } catch (Exception e) {
            this.networkType = null;
        }
    }

    public String getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getName() {
        return name;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public LogDataMap getParams() {
        return params;
    }

    public void setParams(LogDataMap params) {
        this.params = params;
    }
}
