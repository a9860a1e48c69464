package com.alvivel.android.lib.app.subscriber;

import com.alvivel.android.lib.util.LogUtil;

import de.greenrobot.event.SubscriberExceptionEvent;

/**
 * Handle exceptions thrown by subscribers on event bus
 */
public class SubscriberExceptionHandler {
    /**
     * Only logs the throwable; the failing event is not delivered again here.
     */
    public void onEvent(SubscriberExceptionEvent event) {
        LogUtil.e(event.throwable);
    }
}
