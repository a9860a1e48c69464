/*
 * Delegates each request to one of two generators, chosen by whether the application currently
 * reports itself in the foreground.
 */
package com.alvivel.android.lib.app.intervalGenerator;

import com.alvivel.android.lib.app.CommonApplication;

public class IntervalGeneratorByAppVisibility implements IntervalGenerator {
    private IntervalGenerator foregroundIntervalGenerator, backgroundIntervalGenerator;

    public IntervalGeneratorByAppVisibility(IntervalGenerator foregroundIntervalGenerator,
                                            IntervalGenerator backgroundIntervalGenerator) {
        super();
        this.foregroundIntervalGenerator = foregroundIntervalGenerator;
        this.backgroundIntervalGenerator = backgroundIntervalGenerator;
    }

    @Override
    public long next() {
        // Visibility is checked on every call, so a move to background changes the next interval
        // without rebuilding this generator.
        IntervalGenerator intervalGenerator = CommonApplication.isOnForeground() ?
            foregroundIntervalGenerator : backgroundIntervalGenerator;
        return intervalGenerator.next();
    }
}
