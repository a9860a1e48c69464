// Stand-in for the Weibo open SDK (com.sina.weibo.sdk): the served build needs a native library
// (libsharewind) this host cannot load. No Weibo sign-in can be had here, so an authorization ends
// in onError saying Weibo is not available.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String uid;
    private String accessToken;

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
