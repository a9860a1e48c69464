/*
 * Drives one evaluation through an EvalSwitcher. start builds the switcher and registers the eval
 * in the engine's container; feedAudio and stopAudio pass audio, and then the end of audio, to it.
 * Results come back through onResult, which routes each one to the listener method matching its
 * type. Three volatile flags record progress and are written under the object's lock; once the
 * eval is terminated, feeding is refused and nothing more is delivered. The last result, or
 * cancelEval, removes the eval from the container.
 */
package com.lanvatia.aiengine;

import android.content.Context;

import com.lanvatia.aiengine.inner.AILog;
import com.lanvatia.aiengine.inner.ErrIdException;

import org.json.JSONObject;

/**
 * One evaluation of an engine: start, audio, stop, then results until the last one. The audio
 * source is the subclass's business; results are dispatched to the listener by kind. An eval is
 * stopped after stop() and terminated after its last result or cancel().
 */
abstract class Eval {

    protected static final String LOG_TAG = Engine.LOG_TAG;

    protected final Engine mEngine;
    protected final Context mContext;
    private EvalSwitcher mSwitcher;
    private EvalResultListener mListener;
    /**
     * Empty until start succeeds; used as the session id when a result carries no token of its
     * own.
     */
    private String mSessionId = "";
    /**
     * Volatile so that isStopped and isTerminated can read the flags without the lock; every write
     * happens inside a synchronized block.
     */
    private volatile boolean mStarted = false;
    private volatile boolean mStopped = false;
    private volatile boolean mTerminated = false;

    Eval(Engine engine, Context context) {
        mEngine = engine;
        mContext = context;
    }

    boolean isStopped() {
        return mStopped;
    }

    boolean isTerminated() {
        return mTerminated;
    }

    /**
     * Starts the evaluation with params; sessionId receives the token of the eval.
     */
    RetValue start(Context context, StringBuilder sessionId, JSONObject params, EvalResultListener listener) {
        // These checks run before the lock and before mStarted is set, so a call with a missing
        // argument can simply be retried.
        if (sessionId == null) {
            return RetValue.err(900002, "the argument 'sessionId' is null");
        }
        if (params == null) {
            return RetValue.err(900002, "the argument 'params' is null");
        }
        synchronized (this) {
            // A failed start leaves mStarted false, so start may be called again; only a
            // successful start blocks later ones.
            if (mStarted) {
                return RetValue.err(900005, "don't call 'start' repeatedly");
            }
            // The listener is in place before the switcher is handed onResult, so any result
            // delivered from then on finds it.
            mListener = listener;
            try {
                // prepareParams may change params in place before the switcher sees them; its
                // ErrIdException becomes the returned error, just like the switcher's.
                prepareParams(params);
                mSwitcher = new EvalSwitcher(mEngine, context);
                mSwitcher.start(params, sessionId, context, this::onResult);
            } catch (ErrIdException e) {
                AILog.e(LOG_TAG, "Eval.start(): " + e.getMessage());
                return RetValue.err(e.errId, e.error, e.getCause());
            }
            // The builder holds the token only after the switcher's start, so it is copied here.
            mSessionId = sessionId.toString();
            mStarted = true;
            // Registration happens only after a successful start; onResult on the last result and
            // cancelEval remove the eval again.
            mEngine.evalContainer().add(this);
        }
        // onStarted runs after the lock is released. If it returns a non-zero errId, the eval is
        // cancelled, which closes the switcher, and that same error goes back to the caller.
        RetValue ret = onStarted();
        if (ret.errId != 0) {
            cancel();
        }
        return ret;
    }

    /**
     * Lets a subclass complete the start params before the eval starts.
     */
    protected void prepareParams(JSONObject params) throws ErrIdException {
    }

    /**
     * Called after a successful start; a failure cancels the eval.
     */
    protected RetValue onStarted() {
        return RetValue.ok();
    }

    abstract RetValue feed(byte[] buf, int bufSize);

    abstract RetValue stop();

    abstract void cancel();

    /**
     * Hands audio to the engine.
     */
    protected RetValue feedAudio(byte[] buf, int bufSize) {
        synchronized (this) {
            // Terminated covers both a cancelled eval and one whose last result has arrived; both
            // are reported like an eval that was never started.
            if (!mStarted || mTerminated) {
                return RetValue.err(900005, "don't call 'feed' before start ok");
            }
            if (mStopped) {
                return RetValue.err(900005, "don't call 'feed' after stop");
            }
            // Null or empty audio is a successful no-op, not an error.
            if (buf == null || bufSize <= 0) {
                return RetValue.ok();
            }
            try {
                // Math.min keeps the length within the array: a 640-byte buf with bufSize 1000
                // feeds 640 bytes.
                mSwitcher.feed(buf, Math.min(bufSize, buf.length));
                return RetValue.ok();
            } catch (ErrIdException e) {
                return RetValue.err(e.errId, e.error, e.getCause());
            }
        }
    }

    /**
     * Ends the audio; the results follow.
     */
    protected RetValue stopAudio() {
        synchronized (this) {
            if (!mStarted || mTerminated) {
                return RetValue.err(900005, "don't call 'stop' before start ok");
            }
            // A second stop returns ok without touching the switcher.
            if (mStopped) {
                return RetValue.ok();
            }
            // mStopped is set before mSwitcher.stop, so later feed calls are refused even if that
            // stop throws.
            mStopped = true;
            try {
                mSwitcher.stop();
                return RetValue.ok();
            } catch (ErrIdException e) {
                return RetValue.err(e.errId, e.error, e.getCause());
            }
        }
    }

    /**
     * Drops the eval: no result is delivered afterwards.
     */
    protected void cancelEval() {
        // The switcher is copied under the lock and closed after the lock is released.
        EvalSwitcher switcher;
        synchronized (this) {
            // Cancelling twice, or after the last result, does nothing.
            if (mTerminated) {
                return;
            }
            mTerminated = true;
            mStopped = true;
            switcher = mSwitcher;
            // Clearing the listener is what stops delivery: onResult reads it under the same lock
            // and returns when it is null.
            mListener = null;
        }
        // Null when start never reached the point of building the switcher.
        if (switcher != null) {
            switcher.close();
        }
        mEngine.evalContainer().remove(this);
    }

    /**
     * Lets a subclass add to a result before it is delivered.
     */
    protected void decorateResult(EvalResult result) {
    }

    private void onResult(EvalResult result) {
        // Results that arrive after termination still pass through here; only a null listener
        // stops their delivery.
        if (result == null) {
            return;
        }
        EvalResultListener listener;
        synchronized (this) {
            listener = mListener;
            // The last result marks the eval terminated and clears the field for later results,
            // while the local copy still lets this last one be delivered.
            if (result.isLast()) {
                mTerminated = true;
                mStopped = true;
                mListener = null;
            }
        }
        // Container removal and onTerminated run outside the lock, and before the last result
        // reaches the listener.
        if (result.isLast()) {
            mEngine.evalContainer().remove(this);
            onTerminated();
        }
        // A cancelled eval, or any result after the last one, stops here without calling
        // decorateResult.
        if (listener == null) {
            return;
        }
        decorateResult(result);
        // A result's own token takes precedence; otherwise the id saved at start is used.
        final String sessionId = result.tokenId() != null ? result.tokenId() : mSessionId;
        // Any type not listed goes to onOther.
        switch (result.type()) {
            case RESULT:
                listener.onEvalResult(sessionId, result);
                break;
            case ERROR:
                listener.onError(sessionId, result);
                break;
            case BIN:
                listener.onBinResult(sessionId, result);
                break;
            case VAD:
                listener.onVad(sessionId, result);
                break;
            case SOUND_INTENSITY:
                listener.onSoundIntensity(sessionId, result);
                break;
            default:
                listener.onOther(sessionId, result);
                break;
        }
    }

    /**
     * Called once the last result arrived.
     */
    protected void onTerminated() {
    }
}
