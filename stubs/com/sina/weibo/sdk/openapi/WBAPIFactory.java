// Stand-in for the Weibo open SDK (com.sina.weibo.sdk): the served build needs a native library
// (libsharewind) this host cannot load. No Weibo sign-in can be had here, so an authorization ends
// in onError saying Weibo is not available.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public class WBAPIFactory {
    /** Error code the stand-in reports: Weibo sign-in is not available. */
    private static final int ERROR_NOT_AVAILABLE = -1;

    public static IWBAPI createWBAPI(Context context) {
        return new IWBAPI() {
            private AuthInfo authInfo;

            @Override
            public void registerApp(Context c, AuthInfo info) {
                authInfo = info;
            }

            @Override
            public boolean isWBAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.sina.weibo", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public void authorize(Activity activity, WbAuthListener listener) {
                notAvailable(listener);
            }

            @Override
            public void authorizeClient(Activity activity, WbAuthListener listener) {
                notAvailable(listener);
            }

            @Override
            public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            }
        };
    }

    private static void notAvailable(WbAuthListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_AVAILABLE, "Weibo is not available", "no Weibo sign-in on this host"));
        }
    }
}
