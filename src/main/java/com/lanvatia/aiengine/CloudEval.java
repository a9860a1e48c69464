/*
 * Runs one cloud evaluation at a time, with work passed between the shared work executor and a
 * private eval HandlerThread. start validates the request, adds a token, a signed app block and
 * sdk info, then starts VAD on the executor, runs native auth on the handler, and opens the tunnel
 * session back on the executor. Audio passed to feed goes through VAD, and each VAD frame hops
 * through the handler to the executor, where it is sent raw or through an Ogg encoder. Session
 * messages and errors become EvalResult objects delivered on the executor, and a last result
 * triggers innerClose.
 */
package com.lanvatia.aiengine;

import android.os.Handler;
import android.os.HandlerThread;

import com.lanvatia.AIEngine;
import com.lanvatia.aiengine.inner.AILog;
import com.lanvatia.aiengine.inner.AudioEnc;
import com.lanvatia.aiengine.inner.CommonSdk;
import com.lanvatia.aiengine.inner.ErrIdException;
import com.lanvatia.aiengine.inner.FUN;
import com.lanvatia.aiengine.inner.JsonUtil;
import com.lanvatia.aiengine.inner.SHA256;
import com.lanvatia.aiengine.inner.SharedExecutor;
import com.lanvatia.aiengine.inner.TokenUtil;
import com.lanvatia.aiengine.inner.Vad;
import com.lanvatia.aiengine.inner.VadCallback;
import com.lanvatia.aiengine.inner.VadContext;
import com.lanvatia.aiengine.tun.EvalMsg;
import com.lanvatia.aiengine.tun.EvalSession;
import com.lanvatia.aiengine.tun.EvalTunSet;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

class CloudEval {
    private static final String LOG_TAG = "lanvatia_CloudEval";
    /**
     * Static nested forwarder that passes every VAD event to the CloudEval it was built with.
     */
    private static class _VadCallback implements VadCallback {
        private final CloudEval mCloudEval;

        _VadCallback(CloudEval cloudEval) {
            mCloudEval = cloudEval;
        }

        @Override
        public void onVadResult(byte[] data, int size) {
            mCloudEval.onVadResult(data, size);
        }

        @Override
        public void onSoundIntensity(float soundIntensity) {
            mCloudEval.onSoundIntensity(soundIntensity);
        }

        @Override
        public void onVadStateAndSoundIntensity(int vadState, float soundIntensity) {
            mCloudEval.onVadStateAndSoundIntensity(vadState, soundIntensity);
        }
    }

    /**
     * Built once in a static block and shared by all instances. Each start passes it to
     * mTunSet.select to pick a tunnel, so its keys are read by EvalTunSet, not here.
     */
    private static final Properties TUN_SELECT_CONDITION = new Properties();
    static {
        TUN_SELECT_CONDITION.setProperty("selectMode", "ordinal");
        TUN_SELECT_CONDITION.setProperty("tunids",  "websocket, http");
        TUN_SELECT_CONDITION.setProperty("defaultTunid", "websocket");
        TUN_SELECT_CONDITION.setProperty("healthMin", "60, 10, 60, 30");
    }

    private final CommonSdk mCommonSdk;
    private final JSONObject mEngineCfg;

    private final Vad mVad;
    private final VadContext mVadCtx;

    private final EvalTunSet mTunSet;

    /**
     * Cleared once a last result is delivered or on close, after which callback() drops all
     * further results.
     */
    private CloudEvalCallback mCallback;
    private String mTokenId = null;
    /**
     * Non-null only while a compressed (wav to Ogg) upload is running, and onVadResult checks it
     * to choose encoder or raw feed.
     */
    private AudioEnc mAudioEnc;
    private EvalSession mTunSession = null;
    private HandlerThread handlerThread = null;
    /**
     * Null means no eval thread is running. stop and innerClose set it to null, which turns
     * runInHandler into a no-op and makes the next start create a fresh thread.
     */
    private Handler evalHandler = null;
    /**
     * Takes config, native engine, VAD and tunnel set from the engine. mTunSet may be null and is
     * checked only in start, so construction never fails on it.
     */
    public CloudEval(Engine engine) {
        mEngineCfg = engine.cfgJson();
        mCommonSdk = engine.innerEgn();
        mVad = engine.innerVad();
        mVadCtx = new VadContext();
        mTunSet = engine.evalTunSet();
    }

    /**
     * Validation and parameter errors are thrown synchronously, before any thread work, so no
     * callback fires for them. Later failures (auth, encoder, session) arrive only as ERROR
     * results through the callback.
     */
    public void start(final JSONObject param, StringBuilder outTokenId, final CloudEvalCallback callback) throws ErrIdException {
        AILog.i(LOG_TAG, "CloudEval.start(): invoke");

        if (mTunSet == null) {
            AILog.e(LOG_TAG, "CloudEval.start(): errId = 60013, no cloud configure");
            throw ErrIdException.e(60013, "no cloud configure");
        }

        validateStartParam(param);

        mTokenId = TokenUtil.generateTokenId();
        // Clears the caller's builder first, so a reused builder holds only the new token.
        outTokenId.setLength(0);
        outTokenId.append(mTokenId);

        mCallback = callback;

        // Runs after validateStartParam, which guarantees the audio object that needAudioCompress
        // requires to be non-null.
        final boolean needAudioCompress = needAudioCompress(param);

        // tmpParam aliases the caller's param, so the app block, tokenId and sdk fields are
        // written into the caller's object and are also seen by vadStart and auth.
        JSONObject tmpParam = param, tunParam = param;
        try {
            ensureStartParamApp(tmpParam);
            tmpParam.put("tokenId", mTokenId);

            final long sdkVersion = SdkInfo.singleton().commonSdkVersionNumber;
            // A version of zero means no sdk block is sent.
            if (sdkVersion != 0L) {
                tmpParam.put("sdk", generateSdkJson(sdkVersion));
            }

            if (needAudioCompress) {
                // Deep copy through a string round trip, so only the server-bound parameters say
                // "ogg". The original param keeps "wav" for VAD and the encoder.
                tunParam = new JSONObject(tmpParam.toString());
                tunParam.getJSONObject("audio").put("audioType", "ogg");
            }
        } catch (JSONException e) {
            AILog.n(LOG_TAG, e.getMessage());
            AILog.e(LOG_TAG, "CloudEval.start(): errId=900015, json exception while CloudEval.start");
            // Passes e.getCause(), which is null when the JSONException had no cause.
            throw ErrIdException.e(900015, "json exception while CloudEval.start", e.getCause());
        }

        // The thread is reused across starts on this instance until stop or close quits it.
        if (handlerThread == null || evalHandler == null) {
            handlerThread = new HandlerThread("evalThread");
            handlerThread.start();
            evalHandler = new Handler(handlerThread.getLooper());
        }


        // A new forwarder for each start, tied to this instance's shared VAD context.
        mVadCtx.setCallback(new _VadCallback(this));

        final JSONObject finalTunParam1 = tunParam;
        runInWorkExecutor(() -> {
            AILog.i(LOG_TAG, "CloudEval.workExecutor(): vad start execute, param = " + param);
            //第一个工作线程start vad
            mVad.vadStart(param, mVadCtx);

            runInHandler(() -> {
                AILog.i(LOG_TAG, "CloudEval.evalHandler(): eval auth execute");
                //第二个工作线程Handler做auth
                final StringBuilder authErrMsg = new StringBuilder();
                final boolean ok = auth(param, authErrMsg);
                // innerClose interrupts this thread after posting its teardown at the front of the
                // queue. If close happened while auth ran, this return skips opening a session.
                if (handlerThread.getLooper().getThread().isInterrupted()) {
                    //如果线程已经被中断，就return
                    return;
                }

                runInWorkExecutor(() -> {
                    //转到第一个线程执行eval start
                    if (!ok) {
                        callback(createErrorResult(60015, authErrMsg.toString()));
                        innerClose();
                        return;
                    }

                    AILog.i(LOG_TAG, "CloudEval.workExecutor(): eval start execute, tunParam = " + finalTunParam1);
                    // requireNonNull throws on the executor, not to the caller, if no tunnel
                    // matches the selection properties.
                    final EvalSession s = Objects.requireNonNull(mTunSet.select(TUN_SELECT_CONDITION)).newSession();
                    mTunSession = s;
                    // Listeners are set before the first send, so no reply from Connect or Start
                    // is missed.
                    s.msgLsn = this::onEvalMsg;
                    s.errorLsn = this::onEvalError;
                    s.send(new EvalMsg.Connect(finalTunParam1));
                    s.send(new EvalMsg.Start(finalTunParam1));

                    // The encoder starts only after the session exists. Its output goes to
                    // audioEncCallback, which sends to mTunSession, and it is given the original
                    // audio block, whose type is still "wav".
                    if (needAudioCompress) {
                        //分支1：压缩上传, 跟vad共用一个线程
                        try {
                            mAudioEnc = new AudioEnc();
                            mAudioEnc.audioEncStart(Objects.requireNonNull(param.optJSONObject("audio")), this::audioEncCallback);
                        } catch (ErrIdException e) {
                            AILog.e(LOG_TAG, "audioEncStart() fail: " + e.getMessage());
                            callback(createErrorResult(e.errId, e.error));
                            innerClose();
                        }
                    }
                });
            });
        });
    }

    /**
     * The array is captured by reference and not copied here, so its contents when the executor
     * task runs are what VAD receives.
     */
    public void feed(final byte[] data, final int size) {
        AILog.i(LOG_TAG, "CloudEval.feed(): invoke");
        runInWorkExecutor(() -> {
            AILog.i(LOG_TAG, "CloudEval.workExecutor(): vad feed execute");
            mVad.vadFeed(data, size, mVadCtx);
        });
    }

    /**
     * vadStop runs first so that VAD flushes its last frames into the handler queue. Because
     * handler posts run in order, those frame forwards reach the executor before the encoder stop
     * and the Stop message. Results keep arriving through the session listeners after the thread
     * quits.
     */
    public void stop() {
        AILog.i(LOG_TAG, "CloudEval.stop(): invoke");
        runInWorkExecutor(() -> {
            AILog.i(LOG_TAG, "CloudEval.workExecutor(): vad stop execute");
            mVad.vadStop(mVadCtx);

            runInHandler(() -> {
                AILog.i(LOG_TAG, "CloudEval.evalHandler(): eval stop - backpressure");
                runInWorkExecutor(() -> {
                    AILog.i(LOG_TAG, "CloudEval.workExecutor(): eval stop execute");
                    final AudioEnc audioEnc = mAudioEnc;
                    if (audioEnc != null) {
                        audioEnc.audioEncStop();
                    }
                    final EvalSession tunSession = mTunSession;
                    if (tunSession != null) {
                        tunSession.send(new EvalMsg.Stop());
                    }
                    final Handler handler = evalHandler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    final HandlerThread thread = handlerThread;
                    if (null != thread) {
                        // handlerThread stays non-null, but evalHandler becomes null below, so the
                        // next start builds a new thread.
                        thread.quit();
                    }
                    evalHandler = null;
                });
            });
        });
    }

    public void close() {
        AILog.i(LOG_TAG, "CloudEval.close(): invoke");
        // All teardown runs on the executor, the thread innerClose expects.
        runInWorkExecutor(this::innerClose);
    }

    //只允许在第一个工作线程调用
    private void innerClose() {
        AILog.i(LOG_TAG, "CloudEval.workExecutor(): vad cancel execute");
        // VAD is reset at once; eval state is torn down through the eval handler when it exists,
        // otherwise directly here.
        mVad.vadReset(mVadCtx);
        // With a live handler, teardown is posted at the front of its queue, ahead of pending auth
        // and VAD frame forwards. The thread is then interrupted so a running auth returns without
        // opening a session. Without a handler, the encoder and session are closed directly.
        if (evalHandler != null) {
            //背压让eval真正cancel
            runInHandler(() -> {
                AILog.i(LOG_TAG, "CloudEval.evalHandler(): eval cancel - backpressure");
                runInWorkExecutor(() -> {
                    AILog.i(LOG_TAG, "CloudEval.workExecutor(): eval cancel execute");
                    final AudioEnc audioEnc = mAudioEnc;
                    if (audioEnc != null) {
                        audioEnc.audioEncDelete();
                    }
                    final EvalSession tunSession = mTunSession;
                    if (tunSession != null) {
                        tunSession.close();
                    }
                    final Handler handler = evalHandler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    // Closing also drops mCallback, so results still in flight from the session
                    // are ignored.
                    handlerThread.quit();
                    evalHandler = null;
                    mAudioEnc = null;
                    mTunSession = null;
                    mCallback = null;
                });
            }, true);
            final HandlerThread thread = handlerThread;
            if (thread != null) {
                //在close中让eval停止run tun,所以要中断线程
                thread.getLooper().getThread().interrupt();
            }
        } else {
            final AudioEnc audioEnc = mAudioEnc;
            if (audioEnc != null) {
                audioEnc.audioEncDelete();
            }
            final EvalSession tunSession = mTunSession;
            if (tunSession != null) {
                tunSession.close();
            }
            mAudioEnc = null;
            mTunSession = null;
            mCallback = null;
        }
    }

    //在第一个线程中callback
    private void onVadResult(byte[] data, int size) {
        AILog.i(LOG_TAG, "CloudEval.onVadResult(): onVadResult invoke");
        runInHandler(() -> {
            AILog.i(LOG_TAG, "CloudEval.evalHandler(): eval onVadResult - backpressure");
            runInWorkExecutor(() -> {
                //背压到第一个线程
                AILog.i(LOG_TAG, "CloudEval.workExecutor(): eval onVadResult execute, run feed, mAudioEnc = " + mAudioEnc);
                // Uses the encoder when compressing, otherwise sends raw to the session. If
                // neither exists yet or any more, the frame is dropped.
                final AudioEnc audioEnc = mAudioEnc;
                if (audioEnc != null) {
                    audioEnc.audioEncFeed(data, size);
                } else {
                    final EvalSession tunSession = mTunSession;
                    if (tunSession != null) {
                        tunSession.send(EvalMsg.Feed.of(data));
                    }
                }
            });
        });
    }

    /**
     * Locale.US keeps '.' as the decimal point so the text stays valid JSON. %f prints six
     * decimals, so 0.5 becomes "0.500000".
     */
    private void onSoundIntensity(float soundIntensity) {
        if (mCallback != null) {
            EvalResult result = new EvalResult();
            result.setTokenId(mTokenId);
            result.setType(EvalResult.Type.SOUND_INTENSITY);
            result.setText(
                    String.format(Locale.US, "{\"sound_intensity\": %f}", soundIntensity));

            callback(result);
        }
    }

    /**
     * Same format rules as onSoundIntensity. For example, state 1 and intensity 0.25 give
     * {"vad_status": 1, "sound_intensity": 0.250000}.
     */
    private void onVadStateAndSoundIntensity(int vadState, float soundIntensity) {
        if (mCallback != null) {
            EvalResult result = new EvalResult();
            result.setTokenId(mTokenId);
            result.setType(EvalResult.Type.VAD);
            result.setText(String.format(Locale.US,
                    "{\"vad_status\": %d, \"sound_intensity\": %f}", vadState, soundIntensity));

            callback(result);
        }
    }

    //音频压缩数据回调，第一个线程中该方法
    private void audioEncCallback(byte[] data, int dataCnt, byte[] cache, int cacheSize) {
        AILog.i(LOG_TAG, "CloudEval.encCallback(): encCallback invoke");
        if (dataCnt <= 0 && cacheSize <= 0) {
            return;
        }
        byte[] vorbisData = new byte[cacheSize + dataCnt];
        if (cache != null && cache.length > 0 && cacheSize > 0) {
            System.arraycopy(cache, 0, vorbisData, 0, cacheSize);
        }
        if (data != null && data.length > 0 && dataCnt > 0) {
            System.arraycopy(data, 0, vorbisData, cacheSize, dataCnt);
        }
        final EvalSession tunSession = mTunSession;
        if (tunSession != null) {
            tunSession.send(EvalMsg.Feed.of(vorbisData));
        }
    }


    /**
     * The session listener may call from any thread, so the error result and teardown are moved
     * onto the executor.
     */
    private void onEvalError(EvalSession s, com.lanvatia.aiengine.tun.Error error) {
        final int errId = error.getErrId();
        final String errMsg = error.getErrMsg();
        AILog.e(LOG_TAG, "CloudEval.onError(): errId = " + errId + ", " + errMsg);
        runInWorkExecutor(() -> { //需要callback
            EvalResult result = createErrorResult(errId, errMsg);
            callback(result);
            innerClose();
        });
    }

    /**
     * Conversion runs on the calling thread and delivery on the executor. Only a last result
     * (error, binary or eof) closes the session.
     */
    private void onEvalMsg(EvalSession s, EvalMsg evalMsg) {
        final EvalResult result;
        if (evalMsg instanceof EvalMsg.TextResult) {
            result = toJson((EvalMsg.TextResult) evalMsg);
        } else if (evalMsg instanceof EvalMsg.BinaryResult) {
            result = toBin((EvalMsg.BinaryResult) evalMsg);
        } else {
            AILog.e(LOG_TAG, "CloudEval.onEvalMsg(): received invalid evalMsg class-type, evalMsg: " + evalMsg);
            result = createErrorResult(900001,
                    "CloudEval: received invalid evalMsg class-type");
        }

        runInWorkExecutor(() -> {
            callback(result); //要一个工作线程执行
            if (result.isLast()) {
                innerClose();
            }
        });
    }

    /**
     * Empty text gives a RESULT with "" that is not last. {"errId": 5} gives an ERROR that is
     * last. {"errId": 0, "eof": 1} gives a RESULT that is last. Text that is not valid JSON is
     * passed on raw as a RESULT that is not last.
     */
    private EvalResult toJson(EvalMsg.TextResult evalMsg) {
        EvalResult result = new EvalResult();
        result.setTokenId(mTokenId);
        result.setType(EvalResult.Type.UNKNOWN);
        result.setIsLast(false);
        result.setText(null);
        result.setData(null);
        result.setRecFilePath(null);

        final String text = evalMsg.text;
        if ((text == null) || (text.isEmpty())) {
            AILog.e(LOG_TAG, "CloudEval.toJson(): result is null or empty");
            result.setType(EvalResult.Type.RESULT);
            result.setText("");
        } else {
            result.setText(text);

            try {
                JSONObject json = new JSONObject(evalMsg.text);
                if (json.has("errId") && json.optInt("errId") != 0) {
                    AILog.e(LOG_TAG, "CloudEval.toJson(): error, id = " + json.optInt("errId") +
                            ", msg = " + json.optString("error"));
                    result.setIsLast(true);
                    result.setType(EvalResult.Type.ERROR);
                } else {
                    // The two-argument getAndCheckInt call passes 0 as the default, so a missing
                    // eof counts as not last.
                    result.setIsLast(JsonUtil.getAndCheckInt(json, "eof", 0) != 0);
                    result.setType(EvalResult.Type.RESULT);
                }
            } catch (JSONException e) {
                AILog.e(LOG_TAG, "CloudEval.toJson(): not valid json: " + text);
                result.setType(EvalResult.Type.RESULT);
            }
        }
        return result;
    }

    /**
     * Every binary result is marked last, so receiving one ends the evaluation. The bytes are
     * copied, and null or empty data becomes an empty array.
     */
    private EvalResult toBin(EvalMsg.BinaryResult evalMsg) {
        final int cnt = evalMsg.data != null ? evalMsg.data.length : 0;

        EvalResult result = new EvalResult();
        result.setTokenId(mTokenId);
        result.setIsLast(true);
        result.setType(EvalResult.Type.BIN);
        result.setText(null);
        result.setData(
                (evalMsg.data != null && cnt > 0) ? Arrays.copyOf(evalMsg.data, cnt) : new byte[0]);
        result.setRecFilePath(null);
        return result;
    }

    /**
     * Always marked last, so delivering it through callback() also clears mCallback.
     */
    private EvalResult createErrorResult(int errId, String errMsg) {
        EvalResult result = new EvalResult();
        result.setTokenId(mTokenId);
        result.setType(EvalResult.Type.ERROR);
        result.setIsLast(true);
        result.setTextAsError(errId, errMsg);
        return result;
    }

    /**
     * Builds "sdkVersion|coreProvideType|coreType" with an empty version field. For example,
     * coreProvideType "cloud" and coreType "word" give "|cloud|word". Auth succeeds only when the
     * native call returns a positive value and the first '|'-separated field of its output,
     * trimmed, is "0".
     */
    private boolean auth(JSONObject createParam, StringBuilder outErrMsg) {
        final String coreProvideType = createParam.optString("coreProvideType");
        final JSONObject request = createParam.optJSONObject("request");
        final String coreType = request != null ? request.optString("coreType") : "";
        final String sdkVersionNumber = "";
        final String authStr =
                String.format("%s|%s|%s", sdkVersionNumber, coreProvideType, coreType);

        AILog.i(LOG_TAG, "CloudEval.auth(): dataString = " + authStr);

        final byte[] data = authStr.getBytes(FUN.UTF8_CHARSET);
        // Pads the input with 256 zero bytes so the native call has room to write its output in
        // place.
        final byte[] buffer = Arrays.copyOf(data, data.length + (128 * 2));
        final int ret = AIEngine.aiengine_opt(mCommonSdk.cEngine(), -999, buffer, buffer.length);
        if (ret > 0) {
            String output = FUN.bytesToUTF8String(buffer);
            String[] outputArray = output.split("\\|");
            if ("0".equals(outputArray[0].trim())) {
                return true;
            } else {
                final String s = "aiengine_opt() auth output: " + output;
                AILog.e(LOG_TAG, "CloudEval.auth() fail: " + s);
                outErrMsg.append(s);
                return false;
            }
        } else {
            final String s = "aiengine_opt() auth return " + ret;
            outErrMsg.append(s);
            AILog.e(LOG_TAG, "CloudEval.auth() fail: " + s);
            return false;
        }
    }

    /**
     * Rules: appKey must be in the engine config, audio must have a type, channel must be exactly
     * 1, and sampleBytes must be 1 or 2. sampleRate is checked (8000 or 16000) only for wav.
     */
    private void validateStartParam(final JSONObject param) throws ErrIdException {
        final String appKey = JsonUtil.getAndCheckStr(mEngineCfg, "appKey");
        if (appKey == null || appKey.isEmpty()) {
            AILog.e(LOG_TAG, "CloudEval.validateStartParam(): errId = 900016, create-param no 'appKey'");
            throw ErrIdException.e(900016, "create-param no 'appKey'");
        }

        final JSONObject audio = param.optJSONObject("audio");
        if (audio == null) {
            AILog.e(LOG_TAG, "CloudEval.validateStartParam(): errId=60003, param no 'audio'");
            throw ErrIdException.e(60003, "param no 'audio'");
        }
        final String audioType = JsonUtil.getAndCheckStr(audio, "audioType");
        if (audioType == null) {
            AILog.e(LOG_TAG, "CloudEval.validateStartParam(): errId=60003, param no 'audioType'");
            throw ErrIdException.e(60003, "param no 'audioType'");
        }
        if (JsonUtil.getAndCheckInt(audio, "channel") != 1) {
            AILog.e(LOG_TAG, "CloudEval.validateStartParam(): errId=60005, param no 'channel' or 'channel' error");
            throw ErrIdException.e(60005, "param no 'channel' or 'channel' error");
        }
        final int sampleBytes = JsonUtil.getAndCheckInt(audio, "sampleBytes");
        if ((sampleBytes != 1) && (sampleBytes != 2)) {
            AILog.e(LOG_TAG, "CloudEval.validateStartParam(): errId=60006, param no 'sampleBytes' or 'sampleBytes' error");
            throw ErrIdException.e(60006,
                    "param no 'sampleBytes' or 'sampleBytes' error");
        }
        if ("wav".equals(audioType)) {
            final int sampleRate = JsonUtil.getAndCheckInt(audio, "sampleRate");
            if ((sampleRate != 8000) && (sampleRate != 16000)) {
                AILog.e(LOG_TAG, "CloudEval.validateStartParam(): errId=60004, param no 'sampleRate' or 'sampleRate' error");
                throw ErrIdException.e(60004,
                        "param no 'sampleRate' or 'sampleRate' error");
            }
        }
    }

    /**
     * A configured secretKey always wins: a fresh signed app replaces whatever the caller gave,
     * keeping only userId. With no secretKey, the caller's app must carry non-empty alg and sig
     * and gets applicationId added. With neither, error 900017 is thrown.
     */
    private void ensureStartParamApp(final JSONObject param) throws ErrIdException, JSONException {
        JSONObject app = param.optJSONObject("app");
        final String secretKey = JsonUtil.getAndCheckStr(mEngineCfg, "secretKey");
        final String appKey = mEngineCfg.optString("appKey");
        if (secretKey != null && !secretKey.isEmpty()) {
            app = generateAppJson(app, appKey, secretKey);
        } else if (app != null) {
            final String alg = JsonUtil.getAndCheckStr(app, "alg");
            final String sig = JsonUtil.getAndCheckStr(app, "sig");
            if (alg == null || sig == null || alg.isEmpty() || sig.isEmpty()) {
                AILog.e(LOG_TAG, "CloudEval.ensureStartParamApp(): errId = 900017" +
                        ", param 'app' error or create-param no 'secretKey'");
                throw ErrIdException.e(900017,
                        "param 'app' error or create-param no 'secretKey'");
            }
            app.put("applicationId", appKey);
        } else {
            AILog.e(LOG_TAG, "CloudEval.ensureStartParamApp(): errId = 900017" +
                    ", param no 'app' or create-param no 'secretKey'");
            throw ErrIdException.e(900017,
                    "param no 'app' or create-param no 'secretKey'");
        }
        param.put("app", app);
    }

    /**
     * The signature input is appKey, then the millisecond timestamp, then secretKey, with nothing
     * between them. The same timestamp string is sent so the server can rebuild it.
     */
    private JSONObject generateAppJson(JSONObject oldApp, String appKey, String secretKey)
            throws JSONException {
        final JSONObject app = new JSONObject();

        final String timestamp = String.valueOf(System.currentTimeMillis());

        app.put("applicationId", appKey);
        app.put("alg", "sha256");
        app.put("sig", SHA256.encrypt(appKey + timestamp + secretKey, "UTF-8"));
        app.put("timestamp", timestamp);

        Object obj = oldApp != null ? oldApp.opt("userId") : null;
        if (obj != null) {
            app.put("userId", obj);
        }

        return app;
    }

    private JSONObject generateSdkJson(long version) throws JSONException {
        final JSONObject sdk = new JSONObject();
        // Eight uppercase hex digits with zero padding. For example, 0x10203 becomes "0x00010203".
        sdk.put("version", String.format("0x%08X", version));
        sdk.put("source", "1");
        sdk.put("protocol", "1");
        sdk.put("os", "android");
        sdk.put("os_version", FUN.getOsVersion());
        // Uses the first supported ABI, or "" when the list is empty.
        sdk.put("arch", android.os.Build.SUPPORTED_ABIS.length > 0 ? android.os.Build.SUPPORTED_ABIS[0] : "");
        sdk.put("product", android.os.Build.MODEL);
        sdk.put("version_wrap", SdkInfo.singleton().version + "-tun");

        return sdk;
    }

    /**
     * Only wav is compressed, and only when compress is not "raw". For example, wav with no
     * compress key gives true, wav with "raw" gives false, and any other type gives false.
     */
    private static boolean needAudioCompress(final JSONObject param) {
        final JSONObject audio = param.optJSONObject("audio");
        final String audioType =
                JsonUtil.getAndCheckStr(Objects.requireNonNull(audio), "audioType");
        AILog.i(LOG_TAG, "CloudEval.needAudioCompress(): the audioType is " + audioType);
        if (!"wav".equals(audioType)) {
            return false;
        }

        final String compress = JsonUtil.getAndCheckStr(audio, "compress");
        AILog.i(LOG_TAG, "CloudEval.needAudioCompress(): audio.compress is " + compress);
        return !"raw".equals(compress);
    }

    //注意，callback只能在一个工作线程，必须调用
    private void callback(EvalResult result) {
        CloudEvalCallback callback = mCallback;
        if (callback == null) {
            return;
        }
        callback.onResult(result);
        if (result.isLast()) {
            mCallback = null;
        }
    }

    private void runInWorkExecutor(Runnable runnable) {
        SharedExecutor.workExecutor.execute(runnable);
    }

    private void runInHandler(Runnable runnable) {
        runInHandler(runnable, false);
    }

    /**
     * When evalHandler is null (before start, or after stop or close) the runnable is dropped
     * without running. Front-of-queue posting is used only by innerClose to jump pending work.
     */
    private void runInHandler(Runnable runnable, boolean needInsertQueueHead) {
        final Handler handler = evalHandler;
        if (handler != null) {
            if (needInsertQueueHead) {
                handler.postAtFrontOfQueue(runnable);
            } else {
                handler.post(runnable);
            }
        }
    }

}
