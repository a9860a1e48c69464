/*
 * Gson model for one logging session, serialized with snake_case keys for its nested device, app
 * and user info. Each new instance stamps the current time, takes a fresh UUID as id, and builds
 * default device and app info. User info and the associated session id stay null until set.
 */
package com.alvivel.logcollector.model;

import com.alvivel.logcollector.util.LogCollectorUtil;
import com.google.gson.annotations.SerializedName;

public class LogSession extends LogBaseModel {
    /**
     * timestamp and id carry no SerializedName, so their JSON keys are the field names themselves.
     */
    private long timestamp = LogCollectorUtil.getCurrentTimeStamp();
    @SerializedName("associate_session_id")
    private String associateSessionId;
    @SerializedName("device_info")
    private LogDeviceInfo logDeviceInfo = new LogDeviceInfo();
    @SerializedName("app_info")
    private LogAppInfo logAppInfo = new LogAppInfo();
    @SerializedName("user_info")
    private LogUserInfo logUserInfo;

    private String id = LogCollectorUtil.getUUId(); //会话id

    /**
     * Gson uses this no-argument constructor when reading JSON, so the defaults are created first
     * and then overwritten by any keys present.
     */
    public LogSession() {
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getAssociateSessionId() { return associateSessionId; }

    public void setAssociateSessionId(String associateSessionId) { this.associateSessionId = associateSessionId; }

    public LogDeviceInfo getLogDeviceInfo() {
        return logDeviceInfo;
    }

    public void setLogDeviceInfo(LogDeviceInfo logDeviceInfo) {
        this.logDeviceInfo = logDeviceInfo;
    }

    public LogAppInfo getLogAppInfo() {
        return logAppInfo;
    }

    public void setLogAppInfo(LogAppInfo logAppInfo) {
        this.logAppInfo = logAppInfo;
    }

    public LogUserInfo getLogUserInfo() {
        return logUserInfo;
    }

    public void setLogUserInfo(LogUserInfo logUserInfo) {
        this.logUserInfo = logUserInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
