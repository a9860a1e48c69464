/*
 * Interval generator that converts its delay to milliseconds once, at construction, and returns
 * that same value on every call.
 */
package com.alvivel.android.lib.app.intervalGenerator;

import com.alvivel.android.lib.util.TimeUtil;

import java.util.concurrent.TimeUnit;

public class ConstantIntervalGenerator implements IntervalGenerator {
    private long interval;

    public ConstantIntervalGenerator(long interval, TimeUnit unit) {
        super();
        this.interval = TimeUtil.toMillSeconds(interval, unit);
    }

    @Override
    public long next() {
        return interval;
    }
}
