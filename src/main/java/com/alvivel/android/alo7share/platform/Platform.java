package com.alvivel.android.alo7share.platform;

import android.content.Context;

/**
 * A share target. Each platform is a process-wide singleton that knows its name ("wechatSession",
 * "wechatMoment", "qq", "weiBo"), its app id from {@link com.alvivel.android.alo7share.ShareClient}
 * and whether its client app is installed.
 */
public abstract class Platform {

    public abstract boolean isInstalled();

    public abstract String getName();

    public abstract String getAppId();

    public abstract Context getAppContext();

    /**
     * Developer info of one platform as set through ShareClient. The Weibo fields are used by
     * WeiBoPlatform only.
     */
    public static class InnerParameters {
        public String appKey;
        public String appSecret;
        public String wbRedirectUrl;
        public String wbScope;
    }
}
