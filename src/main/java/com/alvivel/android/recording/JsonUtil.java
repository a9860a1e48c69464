/*
 * Reads single values from JSON text without letting parse or lookup errors escape:
 * stringToJsonObject turns null or malformed text into an empty object, and each getter falls back
 * to a default when its key is missing or cannot be converted.
 */
package com.alvivel.android.recording;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static String getStringFromJson(String jsonStr, String key) {
        String result = "";
        try {
            result = stringToJsonObject(jsonStr).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static JSONObject stringToJsonObject(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr == null ? "{}" : jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public static boolean getBooleanFromJson(String jsonStr, String key){
        boolean result = false;
        try {
            result = stringToJsonObject(jsonStr).getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The fallback here is null, not 0, so a missing key stays distinguishable from a stored zero.
     */
    public static Integer getIntFromJson(String jsonStr, String key) {
        Integer result = null;
        try {
            result = stringToJsonObject(jsonStr).getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
