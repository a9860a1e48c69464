package com.alvivel.record.axt.bean;

import com.google.gson.Gson;

/**
 * Result of a sing-and-dance recording handed back to the page: whether the work was recorded
 * and uploaded, and the server's error code when the upload failed (null otherwise).
 */
public class EndBean {

    private boolean status;
    private String code;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The JSON form, so the bean can be written straight into a script call as an object literal.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
