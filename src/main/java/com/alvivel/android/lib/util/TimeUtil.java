package com.alvivel.android.lib.util;

import java.util.concurrent.TimeUnit;

public class TimeUtil {

    /** The duration, given in unit, in milliseconds. */
    public static long toMillSeconds(long duration, TimeUnit unit) {
        return unit.toMillis(duration);
    }
}
