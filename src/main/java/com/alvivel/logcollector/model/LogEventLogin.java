/*
 * Login record made only through create(), which always passes no business type and so gets the
 * collector's default. The user part is null until setUser and is written under user_info.
 */
package com.alvivel.logcollector.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "login" event: who is now using the app.
 */
public class LogEventLogin extends LogEvent {

    private static final String EVENT_NAME = "login";

    @SerializedName("user_info")
    private LogUserInfo user;

    private LogEventLogin() {
        super(EVENT_NAME);
    }

    public static LogEventLogin create() {
        return new LogEventLogin();
    }

    public LogUserInfo getUser() {
        return user;
    }

    public void setUser(LogUserInfo user) {
        this.user = user;
    }
}
