/*
 * Reads string values from JSON objects without letting a missing key throw.
 */
package com.lanvatia.aiengine.tun;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * Returns the value only when it is a String; a missing key, or a non-string value such as a
     * number, gives null.
     */
    public static String getAndCheckStr(JSONObject json, String key) {
        String value = null;
        try {
            Object object = json.get(key);
            if (object instanceof  String) {
                value = (String) object;
            }
        } catch (JSONException e) {

        }
        return value;
    }
}
