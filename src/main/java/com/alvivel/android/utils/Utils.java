package com.alvivel.android.utils;

import android.annotation.SuppressLint;
import android.app.Application;

import java.lang.reflect.Method;

/**
 * Holds the running Application for the helpers of this library that have no Context of their
 * own. The app may hand it over with init(); otherwise the first getApp() asks the framework's
 * ActivityThread for the current application.
 */
public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        if (app != null) {
            sApp = app;
        }
    }

    public static Application getApp() {
        if (sApp == null) {
            sApp = currentApplication();
        }
        if (sApp == null) {
            throw new NullPointerException("Utils: the application is not available yet");
        }
        return sApp;
    }

    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            return (Application) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
