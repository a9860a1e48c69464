/*
 * Creates a WebsocketEvalSession for each evaluation from this tun's properties, and passes both
 * selection queries and session health reports to one TunSelector.
 */
package com.lanvatia.aiengine.tun;

import java.util.Properties;

class WebsocketEvalTun extends EvalTun {
    private static final String WS_TUN_TAG = "WebsocketEvalTun";

    private TunSelector tunSelector;

    WebsocketEvalTun(EvalTun.Builder builder) {
        super(builder);
        tunSelector = new TunSelector();
    }

    @Override
    boolean select(Properties selector) {
        XLog.d(WS_TUN_TAG, "WebsocketEvalTun-> select: selector = " + selector);
        return tunSelector.select(selector);
    }

    @Override
    public EvalSession newSession() {
        // Each session keeps this tun as its report target, so its HealthyReport comes back
        // through sessionReport.
        return new WebsocketEvalSession(this, properties);
    }

    @Override
    public void sessionReport(HealthyReport report) {
        tunSelector.reportHealthy(report);
    }
}
