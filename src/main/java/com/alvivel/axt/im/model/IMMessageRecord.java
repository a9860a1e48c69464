/*
 * Holds one conversation id and its waiting-message count, read by Gson from the conv_id and count
 * keys.
 */
package com.alvivel.axt.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's count of offline messages waiting in one conversation.
 */
public class IMMessageRecord implements Serializable {
    @SerializedName("conv_id")
    private String convId;

    /**
     * Stays 0 when the key is absent.
     */
    @SerializedName("count")
    private int count;

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
