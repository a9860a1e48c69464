/*
 * Reads values out of JSON strings passed over the web bridge, turning each parse or lookup
 * failure into a printed stack trace and a fallback value instead of an exception. Each getter
 * parses its string again through stringToJsonObject, so malformed text acts like an empty object
 * and a missing key gives that getter's default. getstring turns response bytes into UTF-8 text
 * with line breaks removed.
 */
package com.alvivel.axt.activity.web;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSUtil {
    private static final String TRACK_ID = "trackID";
    private static final String PARAMS = "params";
    /**
     * Holds the last value read by getTrackIdFromJsData and is shared by every caller; a failed
     * read sets it to 0.
     */
    private static int trackID = 0;

    public static JSONObject stringToJsonObject(String data) {
        JSONObject jsonObject = null;
        try {
            // Invalid text such as "{a" gives an empty object rather than null, so later lookups
            // fail on the key instead.
            jsonObject = new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * Returns 0 when data has no integer trackID.
     */
    public static int getTrackIdFromJsData(String data) {

        try {
            JSONObject dataJson = stringToJsonObject(data);
            trackID = dataJson.getInt(TRACK_ID);
        } catch (JSONException e) {
            e.printStackTrace();
            trackID = 0;
        }
        return trackID;
    }

    public static String getParams(String data) {
        return getStringFromJson(data, PARAMS);
    }

    public static String getStringFromJson(String jsonString, String key) {
        String value = "";
        try {
            value = stringToJsonObject(jsonString).getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean getBooleanFromJson(String jsonString, String key) {
        boolean flag = false;
        try {
            flag = stringToJsonObject(jsonString).getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public static Integer getIntFromJson(String jsonString, String key) {
        Integer value = 0;
        try {
            value = stringToJsonObject(jsonString).getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * Reads each element as an int, so {"ids":[3,5]} with key "ids" gives [3, 5]. A missing key or
     * a non-array value returns null; a non-integer element ends the loop and the list holds the
     * elements read before it.
     */
    public static List getArrayFromJson(String jsonString, String key) {
        List value = null;
        try {
            JSONArray json = stringToJsonObject(jsonString).getJSONArray(key);
            value = new ArrayList(json.length());
            for (Integer index = 0; index < json.length(); index++) {
                value.add(json.getInt(index));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String getstring(byte[] result) {
        String value = "";
        if (result != null) {
            try {
                value = new String(result, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Removes every tab, newline and carriage return, so "a\tb\r\n" becomes "ab"; null input
        // yields an empty string.
        value = value.replaceAll("[\\t\\n\\r]", "");
        Log.e("替换后", value);
        return value;
    }

    public static String resultToString(int result) {
        return String.valueOf(result);
    }
}
