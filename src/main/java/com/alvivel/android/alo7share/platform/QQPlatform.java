/*
 * Singleton entry point for QQ sharing. share stores the model, which can be read back through
 * getQqModel, and launches QQShareActivity in a new task. isInstalled probes the package manager
 * for the QQ package. The app ID and context come from ShareClient.
 */
package com.alvivel.android.alo7share.platform;

import android.content.Context;
import android.content.Intent;

import com.alvivel.android.alo7share.ShareClient;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.platform.ui.QQShareActivity;

public final class QQPlatform extends Platform {

    /**
     * Double-checked locking; volatile makes the assigned instance visible to other threads.
     */
    private static volatile QQPlatform singleton = null;

    private QQModel qqModel;

    private QQPlatform() {
    }

    public static QQPlatform getInstance() {
        if (singleton == null) {
            synchronized (QQPlatform.class) {
                if (singleton == null) {
                    singleton = new QQPlatform();
                }
            }
        }
        return singleton;
    }

    public boolean isInstalled() {
        boolean installed;
        try {
            // getPackageInfo throws when the package is absent, so any exception, including one
            // from a null context, counts as not installed.
            getAppContext().getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            installed = true;
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    public void share(QQModel model) {
        // Stored before the launch and replaced by the next call, so only the latest model is
        // held.
        qqModel = model;
        startQQShareActivity();
    }

    public QQModel getQqModel() {
        return qqModel;
    }

    private void startQQShareActivity() {

        Context context = getAppContext();
        if (context == null) {
            // Reports -4 and launches nothing when ShareClient has no context.
            ShareEngineListenerManager.getInstance().onError(this, -4,
                    new NullPointerException("The app context can't be null!"));
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, QQShareActivity.class);
        intent.setAction("QQPlatform.ACTION_JUMP_TO_QQ_SHARE_ACTIVITY");
        // NEW_TASK is needed because an application context, not an activity, starts the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getName() {
        return "qq";
    }

    @Override
    public String getAppId() {
        InnerParameters params = ShareClient.getInstance().getQqDevInfo().get(getName());
        return params != null ? params.appKey : "";
    }

    @Override
    public Context getAppContext() {
        return ShareClient.getInstance().getAppContext();
    }
}
