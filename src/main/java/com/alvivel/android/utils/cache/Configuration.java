/*
 * Stores typed key-value settings in one shared SharedPreferences file that all callers use. The
 * prefs instance is created lazily as "config_file" on first use. switchToConfig replaces it, so
 * every later call reads or writes the newly chosen file. Writes use apply(), so the change shows
 * at once in memory and is saved to disk in the background.
 */
package com.alvivel.android.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvivel.android.utils.Utils;

public class Configuration {
    protected final static String DEFAULT_CONFIG_FILE = "config_file";
    protected static SharedPreferences default_pref;
    /**
     * Read once when the class loads; all files are opened through this Context.
     */
    private static Context context = Utils.getApp();

    /**
     * 切换配置文件。
     *
     * @param configName 配置文件名。
     */
    public static void switchToConfig(String configName) {
        // Switching leaves the old file unchanged; values are not copied into the new one.
        default_pref = context.getSharedPreferences(configName, Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        check();
        return default_pref.contains(key);
    }

    private static void check() {
        if (default_pref == null) {
            default_pref = context.getSharedPreferences(DEFAULT_CONFIG_FILE, Context.MODE_PRIVATE);
        }
    }

    public static void remove(String key) {
        check();
        SharedPreferences.Editor editor = default_pref.edit();
        editor.remove(key);
        editor.apply();
    }

    public static void put(String key, String value) {
        check();
        SharedPreferences.Editor editor = default_pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void put(String key, long value) {
        check();
        SharedPreferences.Editor editor = default_pref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Overloads are picked by static type: put("k", 5) stores an int, and get("k", 5L) then makes
     * SharedPreferences throw ClassCastException.
     */
    public static void put(String key, int value) {
        check();
        SharedPreferences.Editor editor = default_pref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void put(String key, boolean value) {
        check();
        SharedPreferences.Editor editor = default_pref.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static String get(String key, String default_value) {
        check();
        return default_pref.getString(key, default_value);
    }

    public static long get(String key, long default_value) {
        check();
        return default_pref.getLong(key, default_value);
    }

    public static int get(String key, int default_value) {
        check();
        return default_pref.getInt(key, default_value);
    }

    public static boolean get(String key, boolean default_value) {
        check();
        return default_pref.getBoolean(key, default_value);
    }
}
