/*
 * Process-wide relay between the platforms and one listener supplied by the app. Each callback is
 * forwarded only if a listener is set, and the listener is cleared right after. A registered
 * listener therefore receives at most one of onComplete, onError or onCancel, and later callbacks
 * are dropped until setShareEngineListener is called again. The name from setCurrentPlatform is
 * stored separately and the callbacks never change it.
 */
package com.alvivel.android.alo7share.platform;

import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.ShareEngineListener;

public class ShareEngineListenerManager implements ShareEngineListener {

    /**
     * Holder class: the instance is built the first time getInstance runs, and the JVM's class
     * initialization makes that happen once.
     */
    private static final class DShareEngineListenerHolder {
        private final static ShareEngineListenerManager instance = new ShareEngineListenerManager();
    }

    public static ShareEngineListenerManager getInstance() {
        return DShareEngineListenerHolder.instance;
    }

    private ShareEngineListenerManager() {
    }

    private ShareEngineListener mShareEngineListener;
    private String platformName;

    public void setShareEngineListener(ShareEngineListener listener) {
        mShareEngineListener = listener;
    }

    public void setCurrentPlatform(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }

    @Override
    public void onComplete(Platform share, BaseShareResp rsp) {
        if (mShareEngineListener != null) {
            mShareEngineListener.onComplete(share, rsp);
            mShareEngineListener = null;
        }
    }

    @Override
    public void onError(Platform share, int code, Throwable t) {
        if (mShareEngineListener != null) {
            mShareEngineListener.onError(share, code, t);
            mShareEngineListener = null;
        }
    }

    @Override
    public void onCancel(Platform share) {
        if (mShareEngineListener != null) {
            mShareEngineListener.onCancel(share);
            mShareEngineListener = null;
        }
    }
}
