/*
 * Derives a polling delay in milliseconds from the current count in the shared per-hour message
 * counter, so more traffic gives shorter waits.
 */
package com.alvivel.android.lib.app.intervalGenerator;

import com.alvivel.android.lib.app.activity.MessagesPerHourCounter;
import com.alvivel.android.lib.util.TimeUtil;

import java.util.concurrent.TimeUnit;

public class PullMessagesIntervalGenerator implements IntervalGenerator {

    private static final long productFactor = 600L;
    private static final long longestInterval = 1200L;
    private static final long shortestInterval = 10L;

    private MessagesPerHourCounter messagesPerHourCounter;

    public PullMessagesIntervalGenerator() {
        super();
        messagesPerHourCounter = MessagesPerHourCounter.getInstance();
    }

    @Override
    public long next() {
        return freqToInterval(messagesPerHourCounter.getMessagesCount(System.currentTimeMillis()));
    }

    private long freqToInterval(int freq) {
        // Zero is handled first so there is no division by zero, giving 1200 s; otherwise 600 /
        // freq in integer seconds, floored at 10 s, e.g. 30 messages give 20 s and 100 give 6,
        // raised to 10 s.
        return freq == 0 ?
            toMillSeconds(longestInterval, TimeUnit.SECONDS) :
            toMillSeconds(Math.max(shortestInterval, productFactor / freq), TimeUnit.SECONDS);
    }

    private long toMillSeconds(long durationInSeconds, TimeUnit timeUnit) {
        return TimeUtil.toMillSeconds(durationInSeconds, timeUnit);
    }
}
