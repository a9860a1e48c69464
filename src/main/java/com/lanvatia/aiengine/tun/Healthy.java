package com.lanvatia.aiengine.tun;

/**
 * Plain holder of four health figures, two rates and two averages, set through package-private
 * fields and printed by toString.
 */
class Healthy {
    float connectOKRate;
    float ioOKRate;
    long  avgConnectTime;
    long  avgServerTime;

    public Healthy() {
    }

    @Override
    public String toString() {
        return "Healthy{" +
                "connectOKRate=" + connectOKRate +
                ", ioOKRate=" + ioOKRate +
                ", avgConnectTime=" + avgConnectTime +
                ", avgServerTime=" + avgServerTime +
                '}';
    }
}
