/*
 * Delivers results, messages and errors to the listeners held on an EvalSession. A single
 * background thread runs the callbacks one at a time, in the order they were submitted. Text
 * results are parked in a map under a key until their task runs, and a counter tracks how many
 * result tasks have run. After release, every entry point returns without queuing anything.
 */
package com.lanvatia.aiengine.tun;

import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EvalCallbackManager {

    private ExecutorService callbackPool;
    private EvalSession     session;
    private volatile int    resultCount;
    /**
     * A key is removed only after onMsg returns, so entries stay in the map when no message
     * listener is set.
     */
    private Map<String, String> resultMap;

    public EvalCallbackManager(EvalSession s) {
        callbackPool = Executors.newSingleThreadExecutor();
        resultMap = new Hashtable<String, String>();
        session = s;
        resultCount = 0;
    }

    public void callbackFinalResult(final String result) {
        callbackMidResult("final", result);
    }

    /**
     * Reusing a key before its task runs overwrites the stored text, but each task still delivers
     * the result it captured.
     */
    public void callbackMidResult(final String key, final String result) {
        if (callbackPool.isShutdown()) {
            return;
        }

        resultMap.put(key, result);

        callbackPool.execute(() -> {
            // Counted even when no listener is set, so getResultCount reports results processed,
            // not results delivered.
            synchronized(EvalCallbackManager.this) {
                resultCount++;
            }
            if (session.msgLsn == null) {
                return;
            }
            session.msgLsn.onMsg(session, new EvalMsg.TextResult(result));
            resultMap.remove(key);
        });
    }

    public int getResultCount() {
        synchronized(EvalCallbackManager.this) {
            return resultCount;
        }
    }

    public void msgCallback(final EvalMsg msg) {
        if (callbackPool.isShutdown()) {
            XLog.d("EvalCallbackManager", "EvalCallbackManager-> msgCallback: isShutdown, don't callback");
            return;
        }

        // Checked before queuing; the task reads session.msgLsn again when it runs.
        if (session.msgLsn == null) return;
        callbackPool.execute(() -> {
            session.msgLsn.onMsg(session, msg);
        });
    }

    public void errorCallback(final Error e) {
        if (callbackPool.isShutdown()) {
            return;
        }

        if (session.errorLsn == null) {
            return;
        }
        callbackPool.execute(() -> {
            session.errorLsn.onError(session, e);
        });
    }

    /**
     * shutdown lets tasks already queued finish but rejects new ones; the isShutdown checks in the
     * callback methods depend on this.
     */
    public void release() {
        if (callbackPool.isShutdown()) {
            return;
        }
        callbackPool.shutdown();
    }
}
