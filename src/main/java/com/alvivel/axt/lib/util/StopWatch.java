/*
 * Tracks elapsed milliseconds from a start point. timeDifference holds the last measured lap, or
 * -1 when none has been taken since start or reset.
 */
package com.alvivel.axt.lib.util;

public class StopWatch {
    private volatile long timeDifference = -1;
    private volatile long timePoint = -1;
    public StopWatch(String initialMessage) {
        timePoint = System.currentTimeMillis();
    }

    public void start() {
        timePoint = System.currentTimeMillis();
        timeDifference = -1;
    }

    public void startAndPrint() {
        start();
        print();
    }

    public void reset() {
        timeDifference = -1;
        timePoint = System.currentTimeMillis();
    }

    /**
     * Moving timePoint forward makes successive stops into laps: after a start at 1000, a stop at
     * 1300 gives 300, and a stop at 1500 then gives 200.
     */
    public void stop() {
        timeDifference = System.currentTimeMillis() - timePoint;
        timePoint = timePoint + timeDifference;
    }

    public void stopAndPrint() {
        stop();
        print();
    }

    public void print() {
    }
}
