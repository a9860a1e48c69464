/*
 * Keeps one static offset between the server clock and the device clock and adds it to the device
 * time on each read. The offset is 0 until it is set, or when it is set with null.
 */
package com.alvivel.android.library;

import org.joda.time.DateTime;

public class ServerTimeTracker {

    private static long serverLocalTimeDiffInMills;

    public static DateTime getServerTime() {
        return new DateTime(System.currentTimeMillis() + serverLocalTimeDiffInMills);
    }

    public static void setServerTime(DateTime servertime) {
        // Example: a server time of 10:00:05 read when the device shows 10:00:00 stores 5000 ms.
        serverLocalTimeDiffInMills = servertime == null ? 0 : servertime.getMillis() - DateTime.now().getMillis();
    }
}
