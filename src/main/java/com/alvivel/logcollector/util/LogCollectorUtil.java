/*
 * Static helpers that build log fields: random ids, time, network type, locale, and JSON arrays
 * from stored lines. The device id and the session id live in the private preferences file
 * LOG_PREF, reached through LogCollector.getContext(), so the context must be set before those
 * calls. getPreviousSessionId reads SESSION_ID or seeds it, while generateSessionId overwrites it,
 * so a read after generateSessionId returns the new id.
 */
package com.alvivel.logcollector.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.alvivel.android.utils.NetworkUtil;
import com.alvivel.logcollector.LogCollector;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class LogCollectorUtil {

    protected static final String DEVICE_UUID = "device_uuid";
    protected static final String SESSION_ID = "session_id";
    protected static final String LOG_PREF = "log_pref";

    public static String getUUId() {
        return UUID.randomUUID().toString();
    }

    public static long getCurrentTimeStamp() {
        return System.currentTimeMillis();
    }

    public static String getNetworkType() {
        NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType();

        switch (networkType) {
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_2G:
                return "2g";
            case NETWORK_3G:
                return "3g";
            case NETWORK_4G:
                return "4g";
            default:
                return "unknown";
        }
    }

    public static String getLanguage() {
        // Joins language and country, e.g. en and US give en_US; an empty country leaves a
        // trailing underscore, as en_.
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    }

    public static JsonArray listToJsonArray(List<String> log) {
        JsonArray jsonArray = new JsonArray();
        try {
            for (String event : log) {
                try {
                    // Each line is trimmed and parsed as any JSON element, so objects, arrays and
                    // primitives all enter the array as they are.
                    JsonElement str = LogCollector.getGson().fromJson(event.trim(), JsonElement.class);
                    jsonArray.add(str);
                } catch (Exception ex) {
                    // skip a line that cannot be parsed and go on with the next one
                }
            }
        } catch (Exception ex) {
            // a null list gives an empty array
        }

        return jsonArray;
    }

    public static String getDeviceId() {
        SharedPreferences prefs = LogCollector.getContext().getSharedPreferences(LOG_PREF, Context.MODE_PRIVATE);
        String deviceUdid = prefs.getString(DEVICE_UUID, null);

        // A missing or empty stored id falls back to ANDROID_ID and is then stored, so later calls
        // return the same value without reading settings again.
        if (deviceUdid == null || deviceUdid.length() == 0) {
            deviceUdid = Settings.Secure.getString(LogCollector.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (deviceUdid == null || "9774d56d682e549c".equals(deviceUdid)) {
                // this ANDROID_ID value is shared by many devices, use a random id instead
                deviceUdid = UUID.randomUUID().toString();
            }
            prefs.edit().putString(DEVICE_UUID, deviceUdid).apply();
        }
        return deviceUdid;
    }


    public static String getPreviousSessionId() {
        SharedPreferences prefs = LogCollector.getContext().getSharedPreferences(LOG_PREF, Context.MODE_PRIVATE);
        String previousSession = prefs.getString(SESSION_ID, null);
        // Only a missing key seeds a new id; an empty stored string is returned as it is.
        if (previousSession == null) {
            previousSession = getUUId();
            prefs.edit().putString(SESSION_ID, previousSession).apply();
        }
        return previousSession;
    }

    public static String generateSessionId() {
        String sessionId = getUUId();
        SharedPreferences prefs = LogCollector.getContext().getSharedPreferences(LOG_PREF, Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but the in-memory preferences change at once, so an
        // immediate read sees the new id.
        prefs.edit().putString(SESSION_ID, sessionId).apply();
        return sessionId;
    }
}
