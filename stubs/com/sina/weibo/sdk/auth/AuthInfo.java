// Stand-in for the Weibo open SDK (com.sina.weibo.sdk): the served build needs a native library
// (libsharewind) this host cannot load. No Weibo sign-in can be had here, so an authorization ends
// in onError saying Weibo is not available.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public final class AuthInfo {
    private final String appKey;
    private final String redirectUrl;
    private final String scope;

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }
}
