package com.alvivel.logcollector.model;

import com.google.gson.JsonArray;

/**
 * The body of one upload: the app's token and the event records.
 */
public class LogRequest {

    private String token;
    private JsonArray events;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JsonArray getEvents() {
        return events;
    }

    public void setEvents(JsonArray events) {
        this.events = events;
    }
}
