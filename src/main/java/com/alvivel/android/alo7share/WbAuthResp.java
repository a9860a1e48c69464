package com.alvivel.android.alo7share;

/**
 * Answer of a successful Weibo authorization: the user's uid and access token.
 */
public class WbAuthResp extends BaseShareResp {

    private String uid;
    private String accessToken;

    public static WbAuthResp create(String uid, String accessToken) {
        WbAuthResp resp = new WbAuthResp();
        resp.uid = uid;
        resp.accessToken = accessToken;
        return resp;
    }

    public String getUid() {
        return uid;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
