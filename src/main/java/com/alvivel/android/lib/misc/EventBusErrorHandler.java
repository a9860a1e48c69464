/*
 * Bus subscriber for NoSubscriberEvent that logs, through LogUtil, the text of the event nobody
 * received.
 */
package com.alvivel.android.lib.misc;

import com.alvivel.android.lib.util.LogUtil;

import de.greenrobot.event.NoSubscriberEvent;

public class EventBusErrorHandler {
    
    public void onEvent(NoSubscriberEvent event) {
        LogUtil.d("NoSubscriberEvent: " + event.originalEvent.toString());
    }
}
