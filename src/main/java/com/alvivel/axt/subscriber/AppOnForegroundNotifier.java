/*
 * Turns activity resume and pause events into one app-foreground event. A resume posts it only
 * while the flag says the app is not yet in the foreground, and a pause clears the flag once the
 * application reports it is no longer in the foreground.
 */
package com.alvivel.axt.subscriber;

import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.event.ActivityOnPauseEvent;
import com.alvivel.axt.event.ActivityOnResumeEvent;
import com.alvivel.axt.event.AppOnForegroundEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppOnForegroundNotifier {
    private volatile boolean isForeground = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityOnResumeEvent event) {
        if (isForeground)
            return;
        CommonApplication.getEventBus().post(new AppOnForegroundEvent());
        isForeground = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ActivityOnPauseEvent event) {
        if (!CommonApplication.isOnForeground())
            isForeground = false;
        // While life stays positive, the same pause event is posted again after one second so the
        // check repeats; a life of 3 gives three reposts.
        if(event.life-- <= 0)
            return;
        CommonApplication.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonApplication.getEventBus().post(event);
            }
        }, 1000);
    }
}
