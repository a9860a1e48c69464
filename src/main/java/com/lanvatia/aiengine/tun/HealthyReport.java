package com.lanvatia.aiengine.tun;

/**
 * Record of one session outcome: connect and I/O success flags, a report timestamp, and connect
 * and server times. Fields are package-private and set directly.
 */
public class HealthyReport {
    boolean connectStatus;
    boolean ioStatus;
    long reportTimestamp;
    long connectTimeMs;
    long serverTimeMs;

    public HealthyReport() {
    }

    @Override
    public String toString() {
        return "HealthyReport{" +
                "connectStatus=" + connectStatus +
                ", ioStatus=" + ioStatus +
                ", reportTimestamp=" + reportTimestamp +
                ", connectTimeMs=" + connectTimeMs +
                ", serverTimeMs=" + serverTimeMs +
                '}';
    }
}
