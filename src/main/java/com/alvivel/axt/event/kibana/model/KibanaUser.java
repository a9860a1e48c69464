/*
 * Per-instance map of a user's uid and mobile. KibanaLogEvent builds a new one per log map
 * whenever a user is logged in, and the getters need their key set first.
 */
package com.alvivel.axt.event.kibana.model;

/**
 * 用户信息
 */
public class KibanaUser extends KibanaLogMap{

    private static final String USER_UID = "uid";
    private static final String USER_MOBILE = "mobile";

    public String getUid() {
        return get(USER_UID).toString();
    }

    public KibanaUser setUid(String uid) {
        put(USER_UID, uid);
        return this;
    }

    public String getMobile() {
        return get(USER_MOBILE).toString();
    }

    public KibanaUser setMobile(String mobile) {
        put(USER_MOBILE, mobile);
        return this;
    }

}
