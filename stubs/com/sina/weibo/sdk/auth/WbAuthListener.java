// Stand-in for the Weibo open SDK (com.sina.weibo.sdk): the served build needs a native library
// (libsharewind) this host cannot load. No Weibo sign-in can be had here, so an authorization ends
// in onError saying Weibo is not available.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
