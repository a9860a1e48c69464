/*
 * Handles Weibo through one lazily created instance, built with double-checked locking. It checks
 * whether a Weibo service answers an SDK identity intent and starts WeiBoAuthActivity to
 * authorize. It also supplies the app key, redirect URL and scope from the ShareClient's Weibo
 * configuration, which getParameters fetches and caches on first use.
 */
package com.alvivel.android.alo7share.platform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alvivel.android.alo7share.ShareClient;
import com.alvivel.android.alo7share.platform.ui.WeiBoAuthActivity;

import java.util.List;

public final class WeiBoPlatform extends Platform {
    private static volatile WeiBoPlatform singleton = null;

    /**
     * Stays null until getParameters finds an entry under "weiBo"; from then on the cached value
     * is used.
     */
    private InnerParameters mParameters;

    private WeiBoPlatform() {
    }

    public static WeiBoPlatform getInstance() {
        if (singleton == null) {
            synchronized (WeiBoPlatform.class) {
                if (singleton == null) {
                    singleton = new WeiBoPlatform();
                }
            }
        }
        return singleton;
    }

    public void authorize() {
        Context context = getAppContext();

        // With no context, error -4 is reported and no activity is started.
        if (context == null) {
            ShareEngineListenerManager.getInstance()
                    .onError(
                            this,
                            -4,
                            new NullPointerException("The app context can't be null!"));
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, WeiBoAuthActivity.class);
        intent.setAction("WeiBoPlatform.ACTION_JUMP_TO_WEIBO_AUTH_ACTIVITY");
        // NEW_TASK is required because the context comes from ShareClient and is not guaranteed to
        // be an Activity; starting an activity from a non-Activity context without this flag
        // fails.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public boolean isInstalled() {
        Intent intent = new Intent("com.sina.weibo.action.sdkidentity");
        intent.setAction("WeiBoPlatform.ACTION_CHECK_INSTALL");
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        boolean result = false;
        Context context = getAppContext();

        if (context != null) {
            // The app counts as installed when at least one service matches the intent. A null
            // context or an empty result gives false.
            List<ResolveInfo> list =
                    context.getPackageManager().queryIntentServices(intent, 0);

            if (list != null && !list.isEmpty()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public String getName() {
        return "weiBo";
    }

    @Override
    public String getAppId() {
        // Returns an empty string instead of null when no Weibo configuration is found.
        // getRedirectUrl and getScope follow the same rule.
        return getParameters() != null ? getParameters().appKey : "";
    }

    @Override
    public Context getAppContext() {
        return ShareClient.getInstance().getAppContext();
    }

    /**
     * 获取微博回调地址
     *
     * @return 微博回调地址
     */
    public String getRedirectUrl() {
        return getParameters() != null ? getParameters().wbRedirectUrl : "";
    }

    /**
     * 获取授权scope
     *
     * @return 授权scope
     */
    public String getScope() {
        return getParameters() != null ? getParameters().wbScope : "";
    }

    /**
     * Only a non-null result is cached, so if the configuration has no "weiBo" entry, each call
     * looks it up again.
     */
    private InnerParameters getParameters() {
        if (mParameters != null) {
            return mParameters;
        }

        mParameters = ShareClient.getInstance()
                .getWeiBoDevInfo()
                .get("weiBo");
        return mParameters;
    }
}
