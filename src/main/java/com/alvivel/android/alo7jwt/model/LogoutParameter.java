package com.alvivel.android.alo7jwt.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The body of the logout call: a payload of extra values (e.g. the push token to unbind).
 */
public class LogoutParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, Object> payload = new HashMap<>();

    /** Adds one value; returns this for chaining. */
    public LogoutParameter addPayload(String key, Object value) {
        payload.put(key, value);
        return this;
    }

    public Map<String, Object> getPayload() {
        return payload;
    }
}
