/*
 * Decides whether a tunnel is healthy enough to use, based on connection reports gathered within a
 * sliding time window. Callers push reports through reportHealthy into a concurrent queue. select
 * first folds the in-window reports into a Healthy snapshot, pruning stale ones, then compares it
 * with four thresholds read from the "healthMin" property. The snapshot is kept in a field that
 * checkCondition reads, so checkCondition relies on select having set it to a non-null value
 * first.
 */
package com.lanvatia.aiengine.tun;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

class TunSelector {

    private static final String TUN_SEL_TAG = "TunSelector";

    /**
     * A concurrent queue lets reports be offered while countHealthy iterates over it and removes
     * entries.
     */
    private Queue<HealthyReport> healthyReports = new LinkedBlockingQueue<>();

    private Healthy healthy;

    private static final long DEFAULT_VALID_TIME_MS_AREA = 5 * 60 * 1000;

    private long validTimeMsArea = DEFAULT_VALID_TIME_MS_AREA;

    private static final String DEFAULT_EVAL_STATUS_RATE = "1";
    private static final String DEFAULT_HEALTH_STATUS_RATE = "1";
    private static final String DEFAULT_CONNECT_TIMESEC = "5";
    private static final String DEFAULT_SERVER_TIMESEC = "60";

    TunSelector() {
    }

    /**
     * A negative window is ignored, so the five-minute default stays in place.
     */
    TunSelector(long validTimeMsArea) {
        if (validTimeMsArea >= 0) {
            this.validTimeMsArea = validTimeMsArea;
        }
    }

    public boolean select(Properties param) {
        healthy = countHealthy();
        // With no report inside the window there is nothing to judge, so the tunnel is accepted
        // without checking any threshold.
        if (null == healthy) {
            XLog.d(TUN_SEL_TAG, "TunSelector-> select: not healthy history, selected");
            return true;
        }
        XLog.d(TUN_SEL_TAG, "TunSelector-> select: current healthy = " + healthy.toString());
        // "healthMin": comma-separated connect OK rate (%), max avg connect time (s),
        // io OK rate (%), max avg server time (s); invalid or missing entries keep defaults
        String selectorStr = param.getProperty("healthMin");
        String[] selectorOriginArray;
        if (null == selectorStr || selectorStr.isEmpty()) {
            selectorOriginArray = new String[]{};
        } else {
            selectorOriginArray = selectorStr.split(",");
        }
        // Defaults in slot order are a connect OK rate of 1%, a connect time of 5 s, an io OK rate
        // of 1% and a server time of 60 s.
        String[] selectorArray = new String[]{
                DEFAULT_EVAL_STATUS_RATE,
                DEFAULT_CONNECT_TIMESEC,
                DEFAULT_HEALTH_STATUS_RATE,
                DEFAULT_SERVER_TIMESEC
        };
        // Only the first four entries are used. An empty segment, such as the middle of "80,,50",
        // fails parsing and keeps that slot's default, and so does a negative number.
        for (int i = 0; i < selectorOriginArray.length && i < 4; i++) {
            int cofNum = -1;
            String coj = selectorOriginArray[i].trim();
            try {
                cofNum = Integer.parseInt(coj);
            } catch (NumberFormatException e) {
                XLog.d(TUN_SEL_TAG, "TunSelector-> select: parse selector faild, NumberFormatException");
            }
            if (cofNum >= 0) {
                selectorArray[i] = coj;
            }
        }
        XLog.d(TUN_SEL_TAG, "TunSelector-> select: conditionArray = " + Arrays.toString(selectorArray));
        return checkCondition(selectorArray);
    }

    public void reportHealthy(HealthyReport healthyReport) {
        healthyReports.offer(healthyReport);
    }

    private Healthy countHealthy() {
        long nowms = System.currentTimeMillis();
        int connectTotal = 0;
        int connectedTotal = 0;
        long connectedTimeTotal = 0;
        int ioedTotal = 0;
        long ioTimeTotal = 0;
        Iterator<HealthyReport> hrIterator = healthyReports.iterator();
        while (hrIterator.hasNext()) {
            HealthyReport healthyReport = hrIterator.next();
            // A report whose age is at least the window is removed during iteration, so each
            // select also prunes the queue; with the 300000 ms default, a report exactly 300000 ms
            // old is dropped.
            if (nowms - healthyReport.reportTimestamp >= validTimeMsArea) {
                hrIterator.remove();
                continue;
            } else {
                // Every in-window report counts here, and this total is the denominator for all
                // four figures.
                connectTotal++;
            }
            if (healthyReport.connectStatus) {
                connectedTotal++;
                connectedTimeTotal += healthyReport.connectTimeMs;
            }
            if (healthyReport.ioStatus) {
                ioedTotal++;
                ioTimeTotal += healthyReport.serverTimeMs;
            }
        }
        if (connectTotal == 0) {
            return null;
        }
        Healthy healthy = new Healthy();
        healthy.connectOKRate = connectedTotal * 1.f / connectTotal;
        healthy.ioOKRate = ioedTotal * 1.f / connectTotal;
        // Averages divide by all reports, not only the successful ones, so failures add zero time.
        // For example, 4 reports with 3 connects of 200 ms give a rate of 0.75 and an average of
        // 600/4 = 150 ms, using integer division.
        healthy.avgConnectTime = connectedTimeTotal / connectTotal;
        healthy.avgServerTime = ioTimeTotal / connectTotal;
        return healthy;
    }

    /**
     * Each slot holds either a default or a string select has already parsed as a non-negative
     * int, so parsing here does not throw. Percentages become fractions and seconds become
     * milliseconds: "80,2,90,30" requires a connect rate of at least 0.8, an average connect time
     * of at most 2000 ms, an io rate of at least 0.9 and an average server time of at most 30000
     * ms, and all four must hold.
     */
    private boolean checkCondition(String[] conditionArray) {
        int connectRateI = Integer.parseInt(conditionArray[0]);
        float connectRate = connectRateI * 1.f / 100;
        boolean connectRateResult = healthy.connectOKRate >= connectRate;
        int connectMsI = Integer.parseInt(conditionArray[1]);
        long connectMs = connectMsI * 1000L;
        boolean connectTimeResult = healthy.avgConnectTime <= connectMs;
        int ioRateI = Integer.parseInt(conditionArray[2]);
        float ioRate = ioRateI * 1.f / 100;
        boolean ioRateResult = healthy.ioOKRate >= ioRate;
        int ioMsI = Integer.parseInt(conditionArray[3]);
        long ioMs = ioMsI * 1000L;
        boolean ioTimeResult = healthy.avgServerTime <= ioMs;
        return connectRateResult && connectTimeResult
                && ioRateResult && ioTimeResult;
    }
}
