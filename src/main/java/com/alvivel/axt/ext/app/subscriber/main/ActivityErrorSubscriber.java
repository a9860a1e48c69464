/*
 * Forwards each ActivityError to the handler the event carries. If that handler is the same object
 * as the event's initiator, the event is logged and dropped so the handler does not keep
 * re-triggering itself. Events with no handler are ignored.
 */
package com.alvivel.axt.ext.app.subscriber.main;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.ext.app.activity.error.ActivityError;

import org.slf4j.Logger;

public class ActivityErrorSubscriber {
    private static final Logger LOGGER = LoggerFactory.getLogger(ActivityErrorSubscriber.class);

    public void onEventMainThread(ActivityError event) {
        if (event.initiator != null && event.activityErrorHandler == event.initiator) {
            LOGGER.error("Skip error handling due to dead loop detection, initiator: {}", event.initiator);
        } else if (event.activityErrorHandler != null) {
            event.activityErrorHandler.onActivityError(event);
        }
    }
}
