package com.alvivel.logcollector.model;

import com.google.gson.annotations.SerializedName;

/**
 * The collector server's answer: whether the records were taken, and if not whether the same
 * records should be sent again later, with a message.
 */
public class LogResponseBody {

    private boolean success;
    @SerializedName("retry_later")
    private boolean retryLater;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public boolean isRetryLater() {
        return retryLater;
    }

    public String getMsg() {
        return msg;
    }
}
