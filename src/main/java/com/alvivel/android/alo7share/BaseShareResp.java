package com.alvivel.android.alo7share;

/**
 * The response a platform hands to {@link ShareEngineListener#onComplete}. A plain share carries
 * no data; logins answer with a subclass ({@link WxAuthResp}, {@link WbAuthResp}).
 */
public class BaseShareResp {

    public BaseShareResp() {
    }
}
