/*
 * Plain user part of a record. Gson writes passportId as passport_id.
 */
package com.alvivel.logcollector.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user a record belongs to: id and/or uuid and passport id, and the kind of user.
 */
public class LogUserInfo implements Serializable {

    private String id;
    private String uuid;
    @SerializedName("passport_id")
    private String passportId;
    private String type;

    /**
     * Fills only id and type; uuid and passportId stay null unless set. For example,
     * createById("42", "t") gives id "42", type "t" and no uuid.
     */
    public static LogUserInfo createById(String userId, String userType) {
        LogUserInfo userInfo = new LogUserInfo();
        userInfo.id = userId;
        userInfo.type = userType;
        return userInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
