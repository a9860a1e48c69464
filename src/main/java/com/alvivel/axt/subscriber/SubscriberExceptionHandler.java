/*
 * Logs, on the main thread, the throwable of each subscriber exception that EventBus reports.
 */
package com.alvivel.axt.subscriber;

import com.alvivel.android.utils.logger.LogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriberExceptionHandler {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriberExceptionEvent event) {
        LogUtil.e(event.throwable);
    }
}
