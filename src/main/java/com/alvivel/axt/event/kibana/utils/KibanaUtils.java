/*
 * Static helpers that fill in and send Kibana events. The activity and fragment variants stop a
 * running stopwatch, read the elapsed milliseconds, and mark the given page event as
 * finish_loading under the component's simple class name before sending it. The remaining helpers
 * build a new event from create(), set its fields and send it in one chain.
 */
package com.alvivel.axt.event.kibana.utils;

import android.app.Activity;
import android.app.Fragment;

import com.alvivel.axt.event.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.axt.event.kibana.model.MethodKibanaLogEvent;
import com.alvivel.axt.event.kibana.model.PageKibanaLogEvent;
import com.google.common.base.Stopwatch;

import java.util.concurrent.TimeUnit;

public class KibanaUtils {

    public static void sendActivityAccessLog(Stopwatch stopwatch, Activity activity, PageKibanaLogEvent event) {

        // A null or already stopped stopwatch sends nothing, so a second call with the same
        // stopwatch does not report twice.
        if (stopwatch == null || !stopwatch.isRunning()) {
            return;
        }

        // The watch is stopped first so the reading is fixed; a watch started 350 ms earlier
        // yields a duration of 350.
        stopwatch.stop();
        long duration = stopwatch.elapsed(TimeUnit.MILLISECONDS);

        // The simple class name, such as "MainActivity" rather than the full package path, becomes
        // the event name.
        event.setStatus(PageKibanaLogEvent.PAGE_FINISH_LOADING).setDuration(duration)
                .setName(activity.getClass().getSimpleName()).send();
    }

    /**
     * Same steps as the activity variant, but the name comes from the fragment's class.
     */
    public static void sendFragmentAccessLog(Stopwatch stopwatch, Fragment fragment, PageKibanaLogEvent event) {

        if (stopwatch == null || !stopwatch.isRunning()) {
            return;
        }

        stopwatch.stop();
        long duration = stopwatch.elapsed(TimeUnit.MILLISECONDS);

        event.setStatus(PageKibanaLogEvent.PAGE_FINISH_LOADING).setDuration(duration)
                .setName(fragment.getClass().getSimpleName()).send();
    }

    public static void sendMethodCostTimeLog(long duration, String className, String methodName) {
        MethodKibanaLogEvent.create().setName(className, methodName).setDuration(duration).send();
    }

    public static void sendPageActiveTimeLog(Long durationActiveLong, String pageName, String status) {
        PageKibanaLogEvent.create().setStatus(status).setDuration(durationActiveLong).setName(pageName).send();
    }

    public static void sendIMMessageSendFailedLog() {
        DefaultKibanaLogEvent.create().setName("send_im_message_failed").send();
    }
}
