/*
 * Lenient typed lookups on a JSONObject that never throw. A missing key or a value of the wrong
 * type yields null for strings and the given default for ints.
 */
package com.lanvatia.aiengine.inner;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static String getAndCheckStr(JSONObject jsonObject, String key) {
        try {
            Object value = jsonObject.get(key);
            if (value instanceof String) {
                return (String) value;
            }
        } catch (JSONException ignored) {
        }
        return null;
    }

    public static int getAndCheckInt(JSONObject jsonObject, String key) {
        return getAndCheckInt(jsonObject, key, 0);
    }

    public static int getAndCheckInt(JSONObject jsonObject, String key, int defaultValue) {
        try {
            Object value = jsonObject.get(key);
            // Only a boxed Integer counts, so a Long, a Double such as 3.0, or the string "3"
            // returns the default.
            if (value instanceof Integer) {
                return (Integer) value;
            }
        } catch (JSONException ignored) {
        }
        return defaultValue;
    }

}
