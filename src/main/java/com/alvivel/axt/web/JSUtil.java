/*
 * Static helpers for reading fields out of the JSON strings exchanged with web pages. Each getter
 * parses through stringToJsonObject and returns a fallback instead of throwing: "" for strings, 0
 * for ints, false for booleans and null for arrays. Because unparsable text becomes an empty
 * object, malformed input and a missing key give the same result.
 */
package com.alvivel.axt.web;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSUtil {
    private static final String PARAMS = "params";
    private static final String TRACK_ID = "trackID";
    /**
     * Static and shared by every caller; each getTrackIdFromJsData call overwrites it.
     */
    private static int trackID;

    /**
     * 将string转换为jsonObject
     */
    public static JSONObject stringToJsonObject(String jsonString) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning an empty object instead of null means callers always receive an object,
            // and a lookup on it fails with JSONException.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public static int getTrackIdFromJsData(String msg) {
        JSONObject jsonObject = stringToJsonObject(msg);
        try {
            // getInt also accepts numeric strings, so "7" gives 7; a missing key sets 0.
            trackID = jsonObject.getInt(TRACK_ID);
        } catch (JSONException e) {
            e.printStackTrace();
            trackID = 0;
        }
        return trackID;
    }

    public static String getParams(String date) {
        return getStringFromJson(date, PARAMS);
    }

    /**
     * 从json对象中通过key获取String
     */
    public static String getStringFromJson(String json, String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = stringToJsonObject(json);
            // getString converts non-string values to text, so a value of 5 returns "5".
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean getBooleanFromJson(String json, String key) {
        try {
            return stringToJsonObject(json).getBoolean(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 从json对象中获取int值
     */
    public static Integer getIntFromJson(String json, String key) {
        try {
            JSONObject jsonObject = stringToJsonObject(json);
            // Fractional numbers are truncated, so 2.7 gives 2.
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取json中的array
     */
    public static List getArrayFromJson(String json, String key) {
        JSONArray array = null;
        List list = null;
        try {
            // A missing or non-array key leaves list null. If an element is not an integer, the
            // elements read before it are returned.
            array = stringToJsonObject(json).getJSONArray(key);
            list = new ArrayList(array.length());
            for (Integer index = 0; index < array.length(); index++) {
                list.add(array.getInt(index));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 将结果码转换为字符串
     */
    public static String resultToString(int isError) {
        return String.valueOf(isError);
    }

    /**
     * 将byte數組转化为String
     */
    public static String getstring(byte[] data) {
        String data_str = "";
        if (null != data) {
            try {
                data_str = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                data_str = "";
                e.printStackTrace();
            }
        }
        // Tabs, newlines and carriage returns are removed everywhere, including inside JSON string
        // values; null input gives "".
        String dest = data_str.replaceAll("[\\t\\n\\r]", "");
        Log.e("替换后", dest);
        return dest;
    }

}
