/*
 * Stores and reads typed settings in Android SharedPreferences. switchToConfig can select a shared
 * static container, curr_pref, that sits in front of the inherited default_pref. Writes go to
 * curr_pref once one is selected, and to default_pref otherwise. Removal clears the key from both
 * containers. Reads ask curr_pref first and fall back to default_pref when the result equals the
 * caller's default.
 */
package com.alvivel.android.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvivel.android.utils.cache.Configuration;

/**
 * 静态存储或获取配置项
 *
 */
public class ASConfig extends Configuration {

    /**
     * Stays null until switchToConfig runs. While null, every read and write uses default_pref
     * alone.
     */
    protected static SharedPreferences curr_pref;

    /**
     * 切换保存配置项的容器
     */
    public static void switchToConfig(String name) {
        // Calling this before BaseApp.onCreate fails, because BaseApp.getContext() is still null
        // then. Repeated calls with the same name reuse the same preference file.
        curr_pref = BaseApp.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 检查是否包含一个配置项?
     */
    public static boolean contains(String key) {
        // && binds tighter than ||. The result is true when curr_pref exists and holds the key, or
        // when default_pref holds it.
        return curr_pref != null && curr_pref.contains(key) || default_pref.contains(key);
    }

    /**
     * 获取保存配置项的容器对象
     */
    public static SharedPreferences getConfig(String name) {
        return BaseApp.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 移除一个配置项
     */
    public static void remove(String key) {
        if (curr_pref != null) {
            curr_pref.edit().remove(key).apply();
        }
        // The key is removed from both containers so that a later get cannot fall back to a stale
        // copy in default_pref.
        default_pref.edit().remove(key).apply();
    }

    /**
     * 存储一个字符串配置项
     */
    public static void put(String key, String value) {
        if (curr_pref != null) {
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // get right after this sees the new value.
            curr_pref.edit().putString(key, value).apply();
        } else {
            default_pref.edit().putString(key, value).apply();
        }
    }

    /**
     * 存储一个长整形配置项
     */
    public static void put(String key, long value) {
        if (curr_pref != null) {
            curr_pref.edit().putLong(key, value).apply();
        } else {
            default_pref.edit().putLong(key, value).apply();
        }
    }

    /**
     * 存储一个整形配置项
     */
    public static void put(String key, int value) {
        if (curr_pref != null) {
            curr_pref.edit().putInt(key, value).apply();
        } else {
            default_pref.edit().putInt(key, value).apply();
        }
    }

    /**
     * 存储一个布尔型配置项
     */
    public static void put(String key, boolean value) {
        if (curr_pref != null) {
            curr_pref.edit().putBoolean(key, value).apply();
        } else {
            default_pref.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * 获取一个字符串配置项
     */
    public static String get(String key, String default_value) {
        String v = null;
        if (curr_pref != null) {
            v = curr_pref.getString(key, default_value);
        }
        // With a null default, default_pref is consulted only when curr_pref had nothing. For
        // example, a missing key in curr_pref leads to default_pref.getString(key, null).
        if (default_value == null) {//当默认值为null且未取到值时，从default_pref中取数据
            if (v == null) {
                v = default_pref.getString(key, null);
            }
        } else {
            // With default "a", a stored "a" in curr_pref and a missing key look the same. Both
            // fall through to default_pref, which may hold a different value.
            if (default_value.equals(v)) {//如果取出默认值，则从default_prev中取数据
                v = default_pref.getString(key, default_value);
            }
        }
        // A null default combined with no value in either container returns null.
        return v != null ? v : default_value;
    }

    /**
     * 获取一个长整形配置项
     */
    public static long get(String key, long default_value) {
        long v = default_value;
        if (curr_pref != null) {
            v = curr_pref.getLong(key, default_value);
        }
        // Example: with default 0 and 0 stored in curr_pref, default_pref is read. If it holds 5,
        // the result is 5, so curr_pref cannot pin a value equal to the default.
        if (default_value == v) {//如果取出默认值，则从default_prev中取数据
            v = default_pref.getLong(key, default_value);
        }
        return v;
    }

    /**
     * 获取一个整形配置项
     */
    public static int get(String key, int default_value) {
        int v = default_value;
        if (curr_pref != null) {
            v = curr_pref.getInt(key, default_value);
        }
        if (default_value == v) {//如果取出默认值，则从default_prev中取数据
            v = default_pref.getInt(key, default_value);
        }
        return v;
    }

    /**
     * 获取一个布尔型配置项
     */
    public static boolean get(String key, boolean default_value) {
        boolean v = default_value;
        if (curr_pref != null) {
            v = curr_pref.getBoolean(key, default_value);
        }
        if (default_value == v) {//如果取出默认值，则从default_prev中取数据
            v = default_pref.getBoolean(key, default_value);
        }
        return v;
    }

    public static void clearGlobalConfig(Context context) {
        // Clears the whole "config_file" preference file, whichever container is currently
        // selected.
        SharedPreferences sharedPreferences = context.getSharedPreferences("config_file",
            Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
