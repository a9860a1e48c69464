/*
 * Wraps the native AIEngine calls around one handle kept in mEngine. aiengine_new() and
 * aiengine_delete() are synchronized, and a repeated call does nothing. start, feed and stop need
 * the handle from aiengine_new(), or they throw 900005. A nonzero native return code becomes an
 * ErrIdException (900008, 900009 or 900010). aiengine_start() takes native callbacks, turns them
 * into EvalResults through toResult() and passes them to the ResultCallback.
 */
package com.lanvatia.aiengine.inner;

import com.lanvatia.AIEngine;
import com.lanvatia.aiengine.EvalResult;

import java.util.Arrays;

/**
 * One native engine handle and its current native eval. Native results arrive on the library's
 * thread and are handed on as {@link EvalResult}s.
 */
public class CommonSdk {

    /**
     * Message types of the native result callback.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_BIN = 2;
    private static final int TYPE_VAD = 3;
    private static final int TYPE_SOUND_INTENSITY = 4;

    /**
     * Receives the results of the eval started by aiengine_start.
     */
    public interface ResultCallback {
        void onResult(EvalResult result);
    }

    /**
     * Volatile because checkEngine() and aiengine_cancel_all() read it without the lock.
     */
    private volatile long mEngine = 0L;

    /**
     * The native handle, 0 before aiengine_new succeeded and after aiengine_delete.
     */
    public long cEngine() {
        return mEngine;
    }

    public synchronized void aiengine_new(String cfg, Object context) throws ErrIdException {
        // A second call keeps the existing handle and ignores cfg.
        if (mEngine != 0L) {
            return;
        }
        long engine = AIEngine.aiengine_new(cfg, context);
        if (engine == 0L) {
            AILog.e("lanvatia", "CommonSdk.aiengine_new(): fail");
            throw ErrIdException.e(900007, "aiengine_new fail");
        }
        mEngine = engine;
    }

    public synchronized void aiengine_delete() {
        if (mEngine == 0L) {
            return;
        }
        AIEngine.aiengine_delete(mEngine);
        // Zeroed so that later calls fail with 900005 instead of using the deleted handle.
        mEngine = 0L;
    }

    /**
     * Starts a native eval with the start json; outId receives the NUL-terminated token id.
     */
    public void aiengine_start(String param, byte[] outId, final ResultCallback callback, Object context)
            throws ErrIdException {
        // The handle is read once, so this call uses a single value throughout.
        final long engine = checkEngine("start");
        int rc = AIEngine.aiengine_start(engine, param, outId, new AIEngine.aiengine_callback() {
            @Override
            public int run(byte[] id, int type, byte[] data, int size) {
                // With no callback the results are dropped, but the native side still gets 0.
                if (callback != null) {
                    callback.onResult(toResult(id, type, data, size));
                }
                return 0;
            }
        }, context);
        if (rc != 0) {
            AILog.e("lanvatia", "CommonSdk.aiengine_start(): rc " + rc);
            throw ErrIdException.e(900008, "aiengine_start fail, rc: " + rc);
        }
    }

    public void aiengine_feed(byte[] data, int size) throws ErrIdException {
        final long engine = checkEngine("feed");
        int rc = AIEngine.aiengine_feed(engine, data, size);
        if (rc != 0) {
            throw ErrIdException.e(900009, "aiengine_feed fail, rc: " + rc);
        }
    }

    public void aiengine_stop() throws ErrIdException {
        final long engine = checkEngine("stop");
        int rc = AIEngine.aiengine_stop(engine);
        if (rc != 0) {
            throw ErrIdException.e(900010, "aiengine_stop fail, rc: " + rc);
        }
    }

    /**
     * Cancels every native eval of this engine; does nothing without an engine.
     */
    public void aiengine_cancel_all() {
        final long engine = mEngine;
        if (engine != 0L) {
            AIEngine.aiengine_cancel(engine);
        }
    }

    private long checkEngine(String call) throws ErrIdException {
        final long engine = mEngine;
        if (engine == 0L) {
            throw ErrIdException.e(900005, "don't call '" + call + "' before engine created");
        }
        return engine;
    }

    /**
     * A text message carrying "errId" is an error and, like one with "eof" 1, the last result.
     */
    private static EvalResult toResult(byte[] id, int type, byte[] data, int size) {
        EvalResult result = new EvalResult();
        result.setTokenId(id != null ? FUN.bytesToUTF8String(id) : null);
        result.setIsLast(false);
        // Clamps size to what the array holds, e.g. size 120 with a 100-byte array gives 100; a
        // negative size gives 0.
        final int cnt = data != null ? Math.max(0, Math.min(size, data.length)) : 0;
        switch (type) {
            case TYPE_BIN:
                result.setType(EvalResult.Type.BIN);
                // A binary message always ends the eval.
                result.setIsLast(true);
                // Copied into a new array, so the result owns its bytes.
                result.setData(cnt > 0 ? Arrays.copyOf(data, cnt) : new byte[0]);
                break;
            case TYPE_VAD:
                result.setType(EvalResult.Type.VAD);
                result.setText(new String(data != null ? data : new byte[0], 0, cnt, FUN.UTF8_CHARSET));
                break;
            case TYPE_SOUND_INTENSITY:
                result.setType(EvalResult.Type.SOUND_INTENSITY);
                result.setText(new String(data != null ? data : new byte[0], 0, cnt, FUN.UTF8_CHARSET));
                break;
            case TYPE_TEXT:
                String text = new String(data != null ? data : new byte[0], 0, cnt, FUN.UTF8_CHARSET);
                result.setText(text);
                result.setType(EvalResult.Type.RESULT);
                // Text that is not JSON stays a RESULT with isLast false.
                try {
                    org.json.JSONObject json = new org.json.JSONObject(text);
                    if (json.has("errId")) {
                        result.setType(EvalResult.Type.ERROR);
                        result.setIsLast(true);
                    } else {
                        // E.g. {"eof":1} marks the last result; a missing or 0 "eof" does not.
                        result.setIsLast(json.optInt("eof", 0) != 0);
                    }
                } catch (org.json.JSONException e) {
                    AILog.e("lanvatia", "CommonSdk: result is not json: " + text);
                }
                break;
            default:
                // Unknown types get neither text nor data.
                result.setType(EvalResult.Type.UNKNOWN);
                break;
        }
        return result;
    }
}
