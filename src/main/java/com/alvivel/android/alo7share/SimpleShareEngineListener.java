package com.alvivel.android.alo7share;

import com.alvivel.android.alo7share.platform.Platform;

/**
 * If the client only need know the sharing name whether is in success, failed, canceled state.
 *
 * The simple listener is used for here.
 */
public class SimpleShareEngineListener implements ShareEngineListener {

    /**
     * Success, error and cancel all go to onTrigger, which cannot tell them apart. Override these
     * methods directly when the outcome matters.
     */
    @Override
    public void onComplete(Platform platform, BaseShareResp baseShareResp) {
        onTrigger(platform);
    }

    @Override
    public void onError(Platform platform, int errCode, Throwable throwable) {
        onTrigger(platform);
    }

    @Override
    public void onCancel(Platform platform) {
        onTrigger(platform);
    }

    /**
     * The final call back method, called on complete, error and cancel.
     *
     * @param platform the platform as follows:
     *                 {@link com.alvivel.android.alo7share.platform.WeChatSessionPlatform}
     *                 {@link com.alvivel.android.alo7share.platform.WeChatMomentPlatform}
     *                 {@link com.alvivel.android.alo7share.platform.QQPlatform}
     */
    public void onTrigger(Platform platform) {

    }
}
