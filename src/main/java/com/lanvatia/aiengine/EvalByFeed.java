package com.lanvatia.aiengine;

import android.content.Context;

/**
 * An eval whose audio the caller pushes through Engine.feed().
 */
class EvalByFeed extends Eval {

    EvalByFeed(Engine engine, Context context) {
        super(engine, context);
    }

    @Override
    RetValue feed(byte[] buf, int bufSize) {
        return feedAudio(buf, bufSize);
    }

    @Override
    RetValue stop() {
        return stopAudio();
    }

    @Override
    void cancel() {
        cancelEval();
    }
}
