/*
 * Holds the identity a client sends: an id, a role code, a user id, a token, a client version and
 * a platform. Every setter returns this so calls can be chained, and getInstance presets the
 * platform and the teacher role.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.axt.model.BaseModel;
import com.google.gson.annotations.SerializedName;

public class Information extends BaseModel<String> {
    public static final String PLATFORM = "android";

    /**
     * Roles are stored as numeric strings, not enums, so they go into the role field as they
     * stand.
     */
    public static final String PARENT_ROLE = "2";
    public static final String TEACHER_ROLE = "1";

    /**
     * Key names kept as constants; nothing in this class reads or writes them.
     */
    public static final String CLIENT_ID = "client_id";
    public static final String IS_SEND_CLIENT_ID_SUCC = "send_client_id_succ";

    private String id;

    private String role;

    @SerializedName("user_id")
    private String userId;

    private String token;

    @SerializedName("client_version")
    private String clientVersion;

    private String platform;

    /**
     * Starts a new instance with platform android and role 1, and callers chain the other setters
     * onto it.
     */
    public static Information getInstance() {
        Information info = new Information();
        info.setPlatform(PLATFORM);
        info.setRole(TEACHER_ROLE);
        return info;
    }

    @Override
    public String getId() {
        return id;
    }

    public Information setId(String id) {
        this.id = id;
        return this;
    }

    public String getRole() {
        return role;
    }

    public Information setRole(String role) {
        this.role = role;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public Information setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getToken() {
        return token;
    }

    public Information setToken(String token) {
        this.token = token;
        return this;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public Information setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
        return this;
    }

    public String getPlatform() {
        return platform;
    }

    public Information setPlatform(String platform) {
        this.platform = platform;
        return this;
    }
}
