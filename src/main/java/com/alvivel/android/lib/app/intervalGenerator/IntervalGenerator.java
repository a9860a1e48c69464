/*
 * Supplies successive delay lengths; the implementations here return milliseconds.
 */
package com.alvivel.android.lib.app.intervalGenerator;

public interface IntervalGenerator {
    public long next();
}
