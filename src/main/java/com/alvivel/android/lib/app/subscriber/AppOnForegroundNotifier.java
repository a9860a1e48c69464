/*
 * Turns activity resume and pause events into one foreground notification per
 * background-to-foreground switch. Each pause event re-posts itself after a second until its life
 * count runs out, clearing the flag once the application reports it is in background.
 */
package com.alvivel.android.lib.app.subscriber;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.app.event.ActivityOnPauseEvent;
import com.alvivel.android.lib.app.event.ActivityOnResumeEvent;
import com.alvivel.android.lib.app.event.AppOnForegroundEvent;

/**
 * Notifies the application that it has turned from background to foreground.
 */
public class AppOnForegroundNotifier {

    /**
     * Status of the application.
     */
    private volatile boolean isForeground = false;

    public void onEvent(ActivityOnResumeEvent event) {
        if (!isForeground) {
            CommonApplication.getEventBus().post(new AppOnForegroundEvent());
            isForeground = true;
        }
    }

    /** Implemented via polling */
    public void onEvent(final ActivityOnPauseEvent event) {
        if (!CommonApplication.isOnForeground()) {
            isForeground = false;
        }
        // Post-decrement: an event with life 1 passes, is re-posted once, and stops on return at
        // life 0.
        if (event.life-- <= 0) {
            return;
        }
        CommonApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonApplication.getEventBus().post(event);
            }
        }, 1000);
    }
}
