// Stand-in for the Weibo open SDK (com.sina.weibo.sdk): the served build needs a native library
// (libsharewind) this host cannot load. No Weibo sign-in can be had here, so an authorization ends
// in onError saying Weibo is not available.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;

public interface IWBAPI {
    void registerApp(Context context, AuthInfo authInfo);

    boolean isWBAppInstalled();

    void authorize(Activity activity, WbAuthListener listener);

    void authorizeClient(Activity activity, WbAuthListener listener);

    void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data);
}
