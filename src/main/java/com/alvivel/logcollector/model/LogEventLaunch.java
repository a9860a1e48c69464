/*
 * Launch record built only through createByBizType. The app, device and user parts start null and
 * are filled by the setters, and Gson nests them under app_info, device_info and user_info.
 */
package com.alvivel.logcollector.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "launch" event: the app started, with the app, device and (if known) user.
 */
public class LogEventLaunch extends LogEvent {

    private static final String EVENT_NAME = "launch";

    @SerializedName("app_info")
    private LogAppInfo app;
    @SerializedName("device_info")
    private LogDeviceInfo dev;
    @SerializedName("user_info")
    private LogUserInfo user;

    /**
     * Private so that creation goes through the factory; a null bizType takes the collector's
     * default in LogEvent.
     */
    private LogEventLaunch(String bizType) {
        super(EVENT_NAME, bizType);
    }

    public static LogEventLaunch createByBizType(String bizType) {
        return new LogEventLaunch(bizType);
    }

    public LogAppInfo getApp() {
        return app;
    }

    public void setApp(LogAppInfo app) {
        this.app = app;
    }

    public LogDeviceInfo getDev() {
        return dev;
    }

    public void setDev(LogDeviceInfo dev) {
        this.dev = dev;
    }

    public LogUserInfo getUser() {
        return user;
    }

    public void setUser(LogUserInfo user) {
        this.user = user;
    }
}
