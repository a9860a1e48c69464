package com.alvivel.android.utils.common;

import com.google.common.base.Stopwatch;

import java.util.concurrent.TimeUnit;

/**
 * The library-wide debug switch (the app turns it off at start for release builds) and small
 * helpers.
 */
public class BaseUtil {

    private static volatile boolean debugMode = true;

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Stops the stopwatch if it runs and returns the elapsed time in milliseconds. */
    public static long getStopwatchDuration(Stopwatch stopwatch) {
        if (stopwatch == null) {
            return 0;
        }
        if (stopwatch.isRunning()) {
            stopwatch.stop();
        }
        return stopwatch.elapsed(TimeUnit.MILLISECONDS);
    }
}
