package com.alvivel.android.alo7share;

import android.content.Context;

import com.alvivel.android.alo7share.platform.Platform;

import java.util.HashMap;

public class ShareClient {
    /**
     * Volatile is required for the double-checked locking in getInstance(), so another thread
     * never sees a reference to a partly constructed instance.
     */
    private static volatile ShareClient singleton;
    /**
     * Each map holds at most one entry under a fixed key, and calling the setter again replaces
     * it. The keys "wechatSession", "qq" and "weiBo" are the same names that ShareEngineImp
     * switches on.
     */
    private HashMap<String, Platform.InnerParameters> weChatPlatformDevInfo = new HashMap<>(1);
    private HashMap<String, Platform.InnerParameters> qqDevInfo = new HashMap<>(1);
    private HashMap<String, Platform.InnerParameters> weiBoDevInfo = new HashMap<>(1);
    private Context appContext;
    public static boolean DEBUG = false;

    /**
     * Get the singleton instance of ShareClient
     *
     * @return instance
     */
    public static ShareClient getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (singleton == null) {
            synchronized (ShareClient.class) {
                if (singleton == null) {
                    singleton = new ShareClient();
                }
            }
        }
        return singleton;
    }

    private ShareClient() { }

    /**
     * Set the debug flag.
     *
     * @param enabled debug mode if true
     */
    public static void setDebug(boolean enabled) {
        DEBUG = enabled;
    }

    /**
     * Set WeChat Session platform info
     *
     * @param appId wechat open platform appId
     * @param appSecret wechat open platform appSecret
     */
    public ShareClient setWeChatPlatform(String appId, String appSecret) {
        // A new parameters object is built on every call, so values from an earlier call are never
        // merged in.
        Platform.InnerParameters wechatParameters = new Platform.InnerParameters();
        wechatParameters.appKey = appId;
        wechatParameters.appSecret = appSecret;
        weChatPlatformDevInfo.put("wechatSession", wechatParameters);
        return this;
    }

    /**
     * Set QQ platform info
     *
     * @param appId       QQ open platform appId
     * @param appSecret   QQ open platform appSecret
     */
    public ShareClient setQQPlatform(String appId, String appSecret) {
        Platform.InnerParameters QQParameters = new Platform.InnerParameters();
        QQParameters.appKey = appId;
        QQParameters.appSecret = appSecret;
        qqDevInfo.put("qq", QQParameters);
        return this;
    }

    /**
     * Set WeiBo platform info
     *
     * @param appKey WeiBo appKey
     * @param appSecret WeiBo appSecret
     * @param redirectUrl WeiBo redirect url
     * @param scope WeiBo scope
     * @return this client
     */
    public ShareClient setWeiBoPlatform(String appKey, String appSecret,
                                  String redirectUrl, String scope) {
        Platform.InnerParameters weiBoParameters = new Platform.InnerParameters();
        weiBoParameters.appKey = appKey;
        weiBoParameters.appSecret = appSecret;
        weiBoParameters.wbRedirectUrl = redirectUrl;
        weiBoParameters.wbScope = scope;
        weiBoDevInfo.put("weiBo", weiBoParameters);
        return this;
    }

    /**
     * Keep the application context
     *
     * @param context any context of the application
     */
    public void init(Context context) {
        // Only the application context is kept, so an Activity passed in is not held beyond its
        // own lifetime. A null context throws NullPointerException here.
        appContext = context.getApplicationContext();
    }

    /**
     * Get QQ platform info
     */
    public HashMap<String, Platform.InnerParameters> getQqDevInfo() {
        // This returns the stored map itself, so changes made by the caller alter the registered
        // parameters.
        return qqDevInfo;
    }

    /**
     * Get wechat platform info
     */
    public HashMap<String, Platform.InnerParameters> getWeChatPlatformDevInfo() {
        return weChatPlatformDevInfo;
    }

    /**
     * Get WeiBo platform info
     */
    public HashMap<String, Platform.InnerParameters> getWeiBoDevInfo() {
        return weiBoDevInfo;
    }

    /**
     * Get application's context
     */
    public Context getAppContext() {
        return appContext;
    }
}
