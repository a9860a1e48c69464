package com.alvivel.axt.teacher.model;

import java.io.Serializable;
import java.util.Map;

/**
 * What a scanned QR code asks the app to do, with the values the action needs.
 */
public class QrcodePayload implements Serializable {

    private String action;

    private Map<String, Object> meta;

    public String getAction() {
        return action;
    }

    public Map<String, Object> getMeta() {
        return meta;
    }
}
