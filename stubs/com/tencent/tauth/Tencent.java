// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. No QQ client is
// installed on this host, so a share ends in onError saying QQ is not available.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    /** Error code the stand-in reports: the QQ client is not installed. */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private static boolean permissionGranted;

    private final String appId;
    private final Context context;
    private final String authorities;

    private Tencent(String appId, Context context, String authorities) {
        this.appId = appId;
        this.context = context;
        this.authorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        if (appId == null || context == null) {
            return null;
        }
        return new Tencent(appId, context, authorities);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not available", "no QQ client on this device"));
        }
    }
}
