/*
 * Converts objects to and from JSON through one Gson instance that is created when the class loads
 * and shared by every call; getGson returns that same instance for callers who need Gson directly.
 */
package com.alvivel.android.utils.strings;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson conversions with one shared Gson instance.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
