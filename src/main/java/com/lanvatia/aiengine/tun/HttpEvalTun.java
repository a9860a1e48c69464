package com.lanvatia.aiengine.tun;

import java.util.Properties;

/**
 * HTTP tun that delegates select and sessionReport to its own TunSelector, and opens an
 * HttpEvalSession with this tun's properties on each newSession call.
 */
class HttpEvalTun extends EvalTun {

    private static final String HTTP_TUN_TAG = "HttpEvalTun";

    HttpEvalTun(Builder builder) {
        super(builder);
    }

    private TunSelector tunSelector = new TunSelector();

    @Override
    boolean select(Properties params) {
        XLog.d(HTTP_TUN_TAG, "HttpEvalTun-> select: selector = " + params);
        return tunSelector.select(params);
    }

    @Override
    public EvalSession newSession() {
        return new HttpEvalSession(this, this.properties);
    }

    @Override
    public void sessionReport(HealthyReport report) {
        tunSelector.reportHealthy(report);
    }
}
