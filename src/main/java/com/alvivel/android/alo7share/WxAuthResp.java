package com.alvivel.android.alo7share;

/**
 * Answer of a successful WeChat login: the auth code the server exchanges for a token.
 */
public class WxAuthResp extends BaseShareResp {

    private String authCode;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
