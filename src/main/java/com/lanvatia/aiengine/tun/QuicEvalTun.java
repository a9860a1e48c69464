package com.lanvatia.aiengine.tun;

import java.util.Properties;

/**
 * QUIC tun whose select always returns false, so the ordinal pass in EvalTunSet never accepts it.
 * It can still be returned through fixed mode or a fallback.
 */
class QuicEvalTun extends EvalTun {

    QuicEvalTun(Builder builder) {
        super(builder);
    }

    @Override
    boolean select(Properties params) {
        return false;
    }

    @Override
    public EvalSession newSession() {
        return new QuicEvalSession(this, this.properties);
    }

    @Override
    public void sessionReport(HealthyReport report) {

    }
}
