/*
 * Holds the process-wide Application context, set in onCreate, along with a lazily created WebView
 * CookieManager and one Gson instance that all callers share. getContext returns null until
 * onCreate has run.
 */
package com.alvivel.android.library;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * APK运行入口上下文支持
 *
 */
public class BaseApp extends Application {

    protected static Context instance;
    protected static CookieManager cookieManager;
    protected static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    public static CookieManager getCookieManager() {
        if (cookieManager == null) {
            // Cookie acceptance is switched on only here, on the first call, so later callers get
            // the already configured instance.
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
        }
        return cookieManager;
    }

    public static void clearCookies() {
        // Persisted cookies are cleared even if getCookieManager has never been called.
        if (cookieManager != null) {
            cookieManager.removeAllCookie();
        } else {
            CookieManager.getInstance().removeAllCookie();
        }
    }

    public static Gson getGson() {
        return gson;
    }
}
