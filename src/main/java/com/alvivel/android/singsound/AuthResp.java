package com.alvivel.android.singsound;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the evaluation engine's authorization call: a warrant id the engine is started
 * with, and when it expires (seconds since the epoch). code 0 means success.
 */
public class AuthResp {

    private int code = -1;
    private String msg;
    private Data data;

    static class Data {
        @SerializedName("warrant_id")
        String warrantId;
        @SerializedName("expire_at")
        long expireAt;
    }

    public boolean isSuccessful() {
        return code == 0 && data != null;
    }

    public String getWarrantId() {
        return data == null ? null : data.warrantId;
    }

    public long getExpireAt() {
        return data == null ? 0 : data.expireAt;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "AuthResp{code=" + code + ", msg=" + msg + ", warrantId=" + getWarrantId()
                + ", expireAt=" + getExpireAt() + "}";
    }
}
