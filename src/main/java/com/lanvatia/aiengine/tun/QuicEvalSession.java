package com.lanvatia.aiengine.tun;

/**
 * Session type that QuicEvalTun.newSession returns; its constructor keeps neither argument.
 */
class QuicEvalSession extends EvalSession {

    QuicEvalSession(QuicEvalTun tun, EvalTun.TunProperties properties) {
    }

    @Override
    public void send(EvalMsg msg) {

    }

    @Override
    public void close() {

    }
}
