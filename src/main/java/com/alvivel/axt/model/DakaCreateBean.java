package com.alvivel.axt.model;

/**
 * The answer to creating a check-in activity: the new activity's uuid.
 */
public class DakaCreateBean {
    private String data;

    public String getData() {
        return data;
    }
}
