/*
 * Wraps a native engine handle (CommonSdk) and a Vad so that callers can run one Eval at a time,
 * with most public calls recorded through LogUpper. create builds the engine on a background
 * thread from a JSON config. The constructor creates the native engine, then the Vad, then an
 * optional pair of cloud tunnels taken from the "cloud" section, and reports through
 * CreateCallback. start chooses an Eval subclass from the AudioSrc type and stores it as the
 * current Eval; feed and stop forward to it, and cancel and destroy tear it down with every Eval
 * held in the container, all under the instance lock. Static helpers read the device ID and ask
 * the native layer for a serial number (cached per appKey in a text file) or provision data,
 * passing a buffer that carries the request in and the reply out.
 */
package com.lanvatia.aiengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.lanvatia.AIEngine;
import com.lanvatia.aiengine.inner.AILog;
import com.lanvatia.aiengine.inner.CommonSdk;
import com.lanvatia.aiengine.inner.ErrIdException;
import com.lanvatia.aiengine.inner.FUN;
import com.lanvatia.aiengine.inner.JsonUtil;
import com.lanvatia.aiengine.inner.LogUpper;
import com.lanvatia.aiengine.inner.Vad;
import com.lanvatia.aiengine.tun.EvalTun;
import com.lanvatia.aiengine.tun.EvalTunSet;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance state is guarded by synchronizing on the Engine itself in start, feed, stop, cancel and
 * destroy; the package-private accessors below take no lock.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class Engine {

    public static final String LOG_TAG = "lanvatia";
    public static final SdkInfo sdkInfo = SdkInfo.singleton();
    // Process-wide flag that _LogUpperPresetOnce reads and writes only while holding
    // _LogUpperPresetLock, so the LogUpper preset runs for the first create call only.
    private static boolean _LogUpperDidPreset = false;
    private static final Object _LogUpperPresetLock = new Object();
    // Holds Evals beyond the current one; cancel and destroy cancel each of them and then empty
    // the container.
    private final EvalContainer mEvalContainer = new EvalContainer();

    private final CommonSdk mInnerEgn = new CommonSdk();
    private final Vad mInnerVad = new Vad();
    // Set only by destroy. start refuses to run once it is true, and a second destroy skips
    // teardown because of it.
    private boolean mDestroyed = false;
    // Default 60; createEvalTunSet overwrites it from cloud.serverTimeout when cloud is enabled,
    // before either tunnel is built, so both tunnels get the same value.
    protected int tunServerTimeout = 60;

    EvalContainer evalContainer() {
        return mEvalContainer;
    }

    CommonSdk innerEgn() {
        return mInnerEgn;
    }

    Vad innerVad() {
        return mInnerVad;
    }

    // Null when cfg has no "cloud" object or cloud.enable is 0, so readers must handle a missing
    // tunnel set.
    private final EvalTunSet mEvalTunSet;

    EvalTunSet evalTunSet() {
        return mEvalTunSet;
    }

    // Holds the caller's JSONObject by reference, so later edits the caller makes to that object
    // are visible through cfgJson().
    private final JSONObject mCfgJson;

    JSONObject cfgJson() {
        return mCfgJson;
    }

    // Any ErrIdException thrown here reaches the worker thread in create, which turns it into
    // onFail. Order matters: the native engine is created before the Vad and the tunnel set, which
    // both read the same cfg.
    private Engine(Context context, JSONObject cfg) throws ErrIdException {
        if (context == null) {
            throw ErrIdException.e(900002, "the argument 'context' is null");
        }
        if (cfg == null) {
            throw ErrIdException.e(900002, "the argument 'cfg' is null");
        }
        // Android's JSONObject.toString() returns null when encoding fails, so this check maps
        // that case to error 900003 before any native call.
        final String cfgText = cfg.toString();
        if (cfgText == null) {
            throw ErrIdException.e(900003,
                "make cfg-text fail: encode json to string fail");
        }
        mInnerEgn.aiengine_new(cfgText, context);
        mInnerVad.vadNew(cfg);
        mCfgJson = cfg;
        mEvalTunSet = createEvalTunSet(this, cfg);
    }

    // Both methods are invoked on the worker thread started by create, not on the thread that
    // called create.
    public interface CreateCallback {
        void onSuccess(Engine engine);

        void onFail(RetValue err);
    }

    // Returns at once. Logging, the LogUpper preset and the global SDK-version option run on the
    // caller's thread; the device-ID reads and construction run on a new thread. A null cfg is
    // logged as "null" and then fails in the constructor with 900002, delivered through onFail.
    public static void create(final Context context, final JSONObject cfg, final CreateCallback callback) {
        String cfgText = null;
        if (cfg != null) {
            cfgText = cfg.toString();
        }
        AILog.i(LOG_TAG, "Engine.create(): " + cfgText);
        _LogUpperPresetOnce(context, cfg);
        LogUpper.singleton().append("Engine.create", cfgText == null ? "null" : cfgText);
        // Sent with handle 0, the same handle the static option helpers below use, because no
        // engine exists yet; the length is passed explicitly as the byte count of the UTF-8
        // version string.
        byte[] lanvatiaSdkVerBytes = sdkInfo.version.getBytes(FUN.UTF8_CHARSET);
        AIEngine.aiengine_opt(0, AIEngine.AIENGINE_OPT_SET_VERSION_WRAP, lanvatiaSdkVerBytes, lanvatiaSdkVerBytes.length);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The native call fills a 128-byte buffer; only the first FUN.strLen bytes are
                    // decoded as UTF-8.
                    byte[] did = new byte[128];
                    AIEngine.aiengine_get_device_id(did, context);
                    String didStr = new String(did, 0, FUN.strLen(did, did.length), FUN.UTF8_CHARSET);
                    LogUpper.singleton().append("Before Engine.create", "deviceid :" + didStr);
                    final Engine engine = new Engine(context, cfg);
                    AILog.i(LOG_TAG, "create engine success <" + engine.hashCode() + ">");
                    LogUpper.singleton().append("Engine.create_cb", "ok");
                    did[0] = 0;
                    AIEngine.aiengine_get_device_id(did, context);
                    didStr = new String(did, 0, FUN.strLen(did, did.length), FUN.UTF8_CHARSET);
                    LogUpper.singleton().append("Before Engine.create", "deviceid :" + didStr);
                    // A null callback is allowed, but the new engine is then referenced by nobody
                    // and is torn down only when finalize runs destroy.
                    if (callback != null) {
                        callback.onSuccess(engine);
                    }
                } catch (ErrIdException err) {
                    // Keeps the error id, message and cause, so onFail receives the same detail
                    // that is logged.
                    RetValue errRet = RetValue.err(err.errId, err.error, err.getCause());
                    AILog.e(LOG_TAG, "create engine fail: " + errRet.toString());
                    LogUpper.singleton().append("Engine.create_cb", errRet.toString());
                    if (callback != null) {
                        callback.onFail(errRet);
                    }
                }
            }
        }).start();
    }

    // <editor-fold desc="LogUpper的预处理">

    private static void _LogUpperPresetOnce(Context context, JSONObject cfg) {
        // The check and the update of _LogUpperDidPreset happen inside one lock, so concurrent
        // create calls cannot both preset. The flag is set even when cfg is null or lacks appKey,
        // so an appKey passed to a later create never reaches LogUpper.
        LogUpper logUpper = LogUpper.singleton();
        synchronized (_LogUpperPresetLock) {
            if (!_LogUpperDidPreset) {
                try {
                    if ((cfg != null) && cfg.has("appKey")) {
                        // A non-string appKey raises JSONException, which is ignored; the device
                        // ID is still set below.
                        logUpper.setAppKey(cfg.getString("appKey"));
                    }
                } catch (JSONException e) {
                    /*ignore*/
                }
                logUpper.setDeviceId(getDeviceId(context));
                _LogUpperDidPreset = true;
            }
        }
    }
    // </editor-fold>

    private static EvalTunSet createEvalTunSet(Engine engine, JSONObject cfg) {
        // Cloud is on when a "cloud" object exists and its "enable" is absent or nonzero. Example:
        // {"cloud":{}} enables it with the default server, connectTimeout 20 and serverTimeout 60;
        // {"cloud":{"enable":0}} returns null.
        JSONObject tunCfg = cfg.optJSONObject("cloud");
        if (tunCfg != null && tunCfg.optInt("enable", 1) != 0) {
            AILog.i(LOG_TAG, "Engine.Engine(): create tunset");
            String server = JsonUtil.getAndCheckStr(tunCfg, "server");
            // A missing or all-whitespace server falls back to the built-in websocket address; a
            // configured one is trimmed when passed to the builder.
            if (server == null || server.trim().isEmpty()) {
                server = "wss://cloud.lanvatia.com";
            }
            int connectTimeout = tunCfg.optInt("connectTimeout", 20);
            engine.tunServerTimeout = tunCfg.optInt("serverTimeout", 60);

            // The websocket tunnel uses the configured or default server, while the http tunnel
            // below always uses a fixed address; both share the same two timeouts.
            EvalTun tunWs = (new EvalTun.Builder("websocket", "websocket"))
                .setServer(server.trim())
                .setConnectTimeout(connectTimeout)
                .setServerTimeout(engine.tunServerTimeout)
                .build();
            EvalTun tunHttp = (new EvalTun.Builder("http", "http"))
                .setServer("https://eval.cloud.lanvatia.com")
                .setConnectTimeout(connectTimeout)
                .setServerTimeout(engine.tunServerTimeout)
                .build();
            EvalTunSet set = new EvalTunSet();
            // Throws NullPointerException if a builder returned null, and that exception is not an
            // ErrIdException.
            set.add(Objects.requireNonNull(tunWs));
            set.add(Objects.requireNonNull(tunHttp));
            return set;
        } else {
            return null;
        }
    }

    // Returns 900006 after destroy, 900005 while the current Eval is neither stopped nor
    // terminated, and 900002 for an unknown AudioSrc subtype. On success the new Eval becomes
    // current; sessionId is dereferenced on that path, so it must not be null.
    public RetValue start(Context context, AudioSrc audioSrc, StringBuilder sessionId, JSONObject params, EvalResultListener resultListener) {
        AILog.i(LOG_TAG, "Engine.start()");
        String paramsStr = null;
        if (params != null) {
            paramsStr = params.toString();
        }
        LogUpper.singleton().append("Engine.start", paramsStr == null ? "null" : paramsStr);
        RetValue ret;
        synchronized (this) {
            if (mDestroyed) {
                ret = RetValue.err(900006,
                    "don't call 'start' after engine destroyed");
                LogUpper.singleton().append("Engine.start_ret", ret.toString());
                return ret;
            }
            if (_curEval != null && !_curEval.isStopped() && !_curEval.isTerminated()) {
                ret = RetValue.err(900005,
                    "don't call 'start' repeatedly");
                LogUpper.singleton().append("Engine.start_ret", ret.toString());
                return ret;
            }
            // Clearing the current Eval before building the new one means a failed start leaves
            // none, so feed and stop then return 900005 until a later start succeeds.
            _curEval = null;
            if (audioSrc == null) {
                // With no source given, audio is expected to arrive through feed().
                audioSrc = new AudioSrc.OuterFeed();
            }
            Eval eval;
            if (audioSrc instanceof AudioSrc.OuterFeed) {
                eval = new EvalByFeed(this, context);
            } else if (audioSrc instanceof AudioSrc.InnerRecorder) {
                eval = new EvalByRecord(this, (AudioSrc.InnerRecorder) audioSrc, context);
            } else {
                ret = RetValue.err(900002,
                    "the argument 'audioSrc' is in invalid type");
                LogUpper.singleton().append("Engine.start_ret", ret.toString());
                return ret;
            }
            // The chosen Eval runs its own start while the engine lock is held, so feed, stop,
            // cancel and destroy on this engine wait until it returns.
            ret = eval.start(context, sessionId, params, resultListener);
            if (ret.errId != 0) {
                LogUpper.singleton().append("Engine.start_ret", ret.toString());
                return ret;
            }
            _curEval = eval;
            LogUpper.singleton().append("Engine.start_ret", "ok " + sessionId.toString());
            return ret;
        }
    }

    // Set only by a successful start and cleared by cancel and destroy. stop leaves it set, so
    // feed and a second stop still reach the stopped Eval, and start treats a stopped Eval as
    // finished.
    Eval _curEval = null;

    // Unlike the other calls, feed is not recorded in LogUpper. It forwards buf and bufSize
    // unchanged; checking them is left to the Eval.
    public RetValue feed(byte[] buf, int bufSize) {
        AILog.i(LOG_TAG, "Engine.feed()");
        synchronized (this) {
            if (_curEval == null) {
                return RetValue.err(900005,
                    "don't call 'feed' before start ok");
            }
            return _curEval.feed(buf, bufSize);
        }
    }

    // Returns the Eval's own result and leaves it as the current Eval.
    public RetValue stop() {
        AILog.i(LOG_TAG, "Engine.stop()");
        LogUpper.singleton().append("Engine.stop", null);
        RetValue ret;
        synchronized (this) {
            if (_curEval == null) {
                ret = RetValue.err(900005,
                    "don't call 'stop' before start ok");
                LogUpper.singleton().append("Engine.stop_ret", ret.toString());
                return ret;
            }
            ret = _curEval.stop();
            if (ret.errId != 0) {
                LogUpper.singleton().append("Engine.stop_ret", ret.toString());
                return ret;
            }
            LogUpper.singleton().append("Engine.stop_ret", "ok");
            return ret;
        }
    }

    // Cancels the current Eval, then each Eval in the list returned by getBackupOfEvals(), empties
    // the container and cancels all work in the native engine. mDestroyed is left false, so start
    // can be called again afterwards.
    public void cancel() {
        AILog.i(LOG_TAG, "Engine.cancel()");
        LogUpper.singleton().append("Engine.cancel", null);
        synchronized (this) {
            if (_curEval != null) {
                _curEval.cancel();
                _curEval = null;
            }
            for (Eval e : mEvalContainer.getBackupOfEvals()) {
                if (e == _curEval) {
                    continue;
                }
                e.cancel();
            }
            mEvalContainer.removeAll();
            this.mInnerEgn.aiengine_cancel_all();
            LogUpper.singleton().append("Engine.cancel_ret", null);
        }
    }

    // Runs the same teardown as cancel, then deletes the native engine and the Vad and marks the
    // engine destroyed. A repeated call skips teardown but still logs and flushes LogUpper.
    public void destroy() {
        AILog.i(LOG_TAG, "Engine.destroy()");
        LogUpper.singleton().append("Engine.destroy", null);
        synchronized (this) {
            if (!mDestroyed) {
                AILog.i(LOG_TAG, "destroy engine <" + hashCode() + ">");
                if (_curEval != null) {
                    _curEval.cancel();
                    _curEval = null;
                }
                for (Eval e : mEvalContainer.getBackupOfEvals()) {
                    if (e == _curEval) {
                        continue;
                    }
                    e.cancel();
                }
                mEvalContainer.removeAll();
                this.mInnerEgn.aiengine_delete();
                this.mInnerVad.vadDelete();
                mDestroyed = true;
            }
            LogUpper.singleton().append("Engine.destroy_ret", null);
            LogUpper.singleton().flush();
        }
    }

    boolean isDestroyed() {
        return mDestroyed;
    }


    // The garbage collector calls this for an engine that was never destroyed; since destroy does
    // nothing a second time, an explicit destroy earlier is harmless.
    @Override protected void finalize() throws Throwable {
        destroy();
        super.finalize();
    }

    public static boolean setLogFile(File file) {
        return AILog.setLogFile(file);
    }

    public static File getLogFile() {
        return AILog.getLogFile();
    }

    // Any nonzero native return code gives null; otherwise the 128-byte buffer is decoded as UTF-8
    // up to the length FUN.strLen reports.
    public static String getDeviceId(Context context) {
        byte[] did = new byte[128];
        Arrays.fill(did, (byte) 0);
        int rc = AIEngine.aiengine_get_device_id(did, context);
        if (rc != 0) {
            AILog.e(LOG_TAG, "getDeviceId: aiengine_get_device_id() rc: " + rc);
            return null;
        }
        String deviceId = new String(did, 0, FUN.strLen(did, did.length), FUN.UTF8_CHARSET);
        AILog.i(LOG_TAG, "getDeviceId: " + deviceId);
        return deviceId;
    }

    /**
     * 获取序列号
     */
    private static JSONObject _innerGetSerialNumber(Context context, Engine engine, JSONObject input) {
        // Order: log the input, read appKey, return a non-empty saved serial without calling
        // native code, otherwise send the input to native code, validate and parse the reply, then
        // save a returned serialNumber under appKey. Each exit path records the result in
        // LogUpper; null is returned only when adding the error field itself throws.
        String inputStr = null;
        if (input != null) {
            inputStr = input.toString();
        }
        LogUpper.singleton().append("Engine.getSerialNumber", inputStr == null ? "null" : inputStr);
        JSONObject output = new JSONObject();
        if (input == null) {
            AILog.e(LOG_TAG, "getSerialNumber: error, the 'input' is null");
            try {
                output.put("error", "the 'input' is null");
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return output;
            } catch (JSONException e) {
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return null;
            }
        }
        String appKey = null;
        try {
            // A missing appKey leaves it null; there is then no save file, so the serial is
            // requested from native code on every call and never cached.
            appKey = input.getString("appKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String savedSerialNumber = _readSavedSerialNumber(context, appKey);
        // An empty save file counts as no cache and falls through to the native request.
        if (savedSerialNumber != null && !savedSerialNumber.isEmpty()) {
            try {
                output.put("serialNumber", savedSerialNumber);
                AILog.i(LOG_TAG, "getSerialNumber: " + output.toString());
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return output;
            } catch (JSONException e) {
                AILog.e(LOG_TAG, "getSerialNumber: JSONException " + e.getMessage());
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return null;
            }
        }
        String inputText;
        try {
            // The request is sent as JSON indented by two spaces.
            inputText = input.toString(2);
        } catch (JSONException e) {
            AILog.e(LOG_TAG, "getSerialNumber: error, encode 'input' to string fail");
            try {
                output.put("error", "encode 'input' to string fail");
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return output;
            } catch (JSONException err) {
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return null;
            }
        }
        byte[] inputTextBuf = inputText.getBytes(FUN.UTF8_CHARSET);
        // The buffer has room for the request plus a terminating zero and is at least 4096 bytes;
        // for example, a 100-byte request gives 4096, and a 5000-byte request gives 5001.
        int bufSize = Math.max(4096, inputTextBuf.length + 1);
        byte[] buf = new byte[bufSize];
        Arrays.fill(buf, (byte) 0);
        System.arraycopy(inputTextBuf, 0, buf, 0, inputTextBuf.length);
        // The deprecated overload passes a null engine, so native code gets handle 0.
        final long cEngine = engine != null ? engine.mInnerEgn.cEngine() : 0;
        int rc = AIEngine.aiengine_opt(
            cEngine, AIEngine.AIENGINE_OPT_GET_SERIAL_NUMBER, buf, bufSize);
        // rc 为负时长度按 0 处理
        String opt_ret = new String(buf, 0, Math.max(0, Math.min(rc, FUN.strLen(buf, bufSize))), FUN.UTF8_CHARSET);
        // The raw reply is logged before rc is checked; for a negative rc the logged text is
        // empty.
        LogUpper.singleton().append("aiengine_opt_ret", opt_ret);
        if (rc <= 0) {
            AILog.e(LOG_TAG, "getSerialNumber: error, aiengine_opt() rc: " + rc);
            try {
                output.put("error", "aiengine_opt() rc: " + rc);
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return output;
            } catch (JSONException e) {
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return null;
            }
        }
        // The reply length is the smaller of rc and the zero-terminated length; for example, rc 30
        // with strLen 25 decodes 25 bytes, and rc 10 with strLen 25 decodes 10.
        final String outputTextOfOpt = new String(buf, 0, Math.min(rc, FUN.strLen(buf, bufSize)), FUN.UTF8_CHARSET).trim();
        if (outputTextOfOpt.isEmpty()) {
            AILog.e(LOG_TAG, "getSerialNumber: error, aiengine_opt() output empty");
            try {
                output.put("error", "aiengine_opt() output empty");
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return output;
            } catch (JSONException e) {
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return null;
            }
        }
        try {
            output = new JSONObject(outputTextOfOpt);
        } catch (JSONException e) {
            AILog.e(LOG_TAG, "getSerialNumber: error, aiengine_opt() output invalid json: " + outputTextOfOpt);
            try {
                output.put("error", "aiengine_opt() output invalid json");
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return output;
            } catch (JSONException err) {
                String outputStr = output.toString();
                LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr == null ? "null" : outputStr);
                return null;
            }
        }
        try {
            if (output.has("serialNumber")) {
                String serialNumber = output.getString("serialNumber");
                // One fixed literal value is never saved, so when native code returns it the
                // serial is requested again on the next call.
                if (serialNumber != null && (!serialNumber.equals("59e9-e290-2ee6-0048-4ba0"))) {
                    // Failure to save is only logged; the parsed reply is returned either way.
                    File saveFile = _getSerialNumberSaveFile(context, appKey);
                    if (saveFile != null) {
                        try {
                            FUN.saveStringFile(saveFile, serialNumber);
                        } catch (IOException e) {
                            AILog.e(LOG_TAG, "save serialNumber fail: " + e.getMessage());
                        }
                    } else {
                        AILog.e(LOG_TAG, "save serialNumber fail: file is null");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AILog.i(LOG_TAG, "getSerialNumber: " + output.toString());
        String outputStr = output.toString();
        LogUpper.singleton().append("Engine.getSerialNumber_ret", outputStr != null ? outputStr : "null");
        return output;
    }

    // Requires an engine so that native code receives its handle; a null engine throws before any
    // logging.
    public static JSONObject getSerialNumber(Context context, Engine engine, JSONObject input) {
        if (engine == null) {
            throw new NullPointerException("param 'engine' should not null");
        }
        return _innerGetSerialNumber(context, engine, input);
    }

    /**
     * @deprecated do NOT use this method, 建议使用 getSerialNumber(context, engine, input)
     */
    @Deprecated
    public static JSONObject getSerialNumber(Context context, JSONObject input) {
        // Uses handle 0, first reading the device ID when the phone-state permission is granted.
        forceCommonSdkPreGetDeviceId(context);
        return _innerGetSerialNumber(context, null, input);
    }

    // The device ID read here is thrown away and its return code ignored; the call is skipped when
    // READ_PHONE_STATE has not been granted.
    private static void forceCommonSdkPreGetDeviceId(Context context) {
        // 有 READ_PHONE_STATE 权限时先取一次设备ID
        if (context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
            == PackageManager.PERMISSION_GRANTED
        ) {
            byte[] did00 = new byte[128];
            AIEngine.aiengine_get_device_id(did00, context);
        }
    }

    /**
     * 清除保存的序列号
     */
    public static boolean clearSavedSerialNumber(Context context, String appKey) {
        // Returns true when there is nothing to delete, including a null or blank appKey;
        // otherwise returns the result of File.delete().
        AILog.i(LOG_TAG, "clearSavedSerialNumber of appKey: " + appKey);
        File saveFile = _getSerialNumberSaveFile(context, appKey);
        if (saveFile != null && saveFile.exists()) {
            return saveFile.delete();
        } else {
            return true;
        }
    }

    // Returns null for a null or blank appKey. Otherwise the file sits in the app's external files
    // directory when external storage is mounted, or in internal storage if not, named with the
    // trimmed appKey. Because this is decided on every call, a serial saved externally is not
    // found if storage is later unmounted.
    private static File _getSerialNumberSaveFile(Context context, String appKey) {
        File saveFile = null;
        if (appKey != null) {
            appKey = appKey.trim();
            if (!appKey.isEmpty()) {
                File dir = null;
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    dir = context.getExternalFilesDir(null);
                }
                if (dir == null) {
                    dir = context.getFilesDir();
                }
                if (dir != null) {
                    saveFile = new File(dir, "lanvatia_serial_number_" + appKey + ".txt");
                }
            }
        }
        AILog.i(LOG_TAG, "serialNumber file: " + (saveFile != null ? saveFile.getAbsolutePath() : null));
        return saveFile;
    }

    // Returns null when there is no file or reading fails; the caller treats null and "" the same
    // way.
    private static String _readSavedSerialNumber(Context context, String appKey) {
        String text = null;
        File file = _getSerialNumberSaveFile(context, appKey);
        if (file != null && file.exists()) {
            try {
                text = FUN.readStringFile(file);
            } catch (IOException e) {
                AILog.e(LOG_TAG, "_readSavedSerialNumber fail: " + e.getMessage());
            }
        }
        AILog.i(LOG_TAG, "saved serialNumber: " + text);
        return text;
    }


    /**
     * @param context 上下文
     * @param input   参数
     */
    private static JSONObject _innerGetProvision(Context context, Engine engine, JSONObject input) {

        // Follows the serial-number flow without a cache, a save step or LogUpper logging. The
        // reply is decoded as min(rc, bufSize) bytes without stopping at a zero byte;
        // String.trim() then strips trailing zero bytes, since they fall below U+0020.
        JSONObject output = new JSONObject();
        if (input == null) {
            AILog.e(LOG_TAG, "reProvision: error, the 'input' is null");
            try {
                output.put("error", "the 'input' is null");
                return output;
            } catch (JSONException e) {
                return null;
            }
        }
        String inputText;
        try {
            inputText = input.toString(2);
        } catch (JSONException e) {
            AILog.e(LOG_TAG, "reProvision: error, encode 'input' to string fail");
            try {
                output.put("error", "encode 'input' to string fail");
                return output;
            } catch (JSONException err) {
                return null;
            }
        }
        byte[] inputTextBuf = inputText.getBytes(FUN.UTF8_CHARSET);
        // The buffer holds both the request and the reply and is at least 4096 bytes, with a zero
        // after the request.
        int bufSize = Math.max(4096, inputTextBuf.length + 1);
        byte[] buf = new byte[bufSize];
        Arrays.fill(buf, (byte) 0);
        System.arraycopy(inputTextBuf, 0, buf, 0, inputTextBuf.length);
        final long cEngine = engine != null ? engine.mInnerEgn.cEngine() : 0;
        int rc = AIEngine.aiengine_opt(
            cEngine, AIEngine.AIENGINE_OPT_GET_SERIAL_NUMBER, buf, bufSize);
        if (rc <= 0) {
            AILog.e(LOG_TAG, "reProvision: error, aiengine_opt() rc: " + rc);
            try {
                output.put("error", "aiengine_opt() rc: " + rc);
                return output;
            } catch (JSONException e) {
                return null;
            }
        }
        // Example: rc 4096 with a 30-byte reply decodes 4096 bytes, and trim cuts it to the 30
        // bytes of JSON.
        final String outputTextOfOpt = new String(buf, 0, Math.min(rc, bufSize), FUN.UTF8_CHARSET).trim();
        if (outputTextOfOpt.isEmpty()) {
            AILog.e(LOG_TAG, "reProvision: error, aiengine_opt() output empty");
            try {
                output.put("error", "aiengine_opt() output empty");
                return output;
            } catch (JSONException e) {
                return null;
            }
        }
        try {
            output = new JSONObject(outputTextOfOpt);
        } catch (JSONException e) {
            AILog.e(LOG_TAG, "reProvision: error, aiengine_opt() output invalid json: " + outputTextOfOpt);
            try {
                output.put("error", "aiengine_opt() output invalid json");
                return output;
            } catch (JSONException err) {
                return null;
            }
        }
        return output;
    }

    // Like getSerialNumber, the non-deprecated form rejects a null engine before doing any work.
    public static JSONObject getProvision(Context context, Engine engine, JSONObject input) {
        if (engine == null) {
            throw new NullPointerException("param 'engine' should not null");
        }
        return _innerGetProvision(context, engine, input);
    }

    /**
     * @deprecated do NOT use this method, 建议使用 getProvision(context, engine, input)
     */
    @Deprecated
    public static JSONObject getProvision(Context context, JSONObject input) {
        // Handle 0 is used, after the same conditional device-ID read as the deprecated
        // getSerialNumber.
        forceCommonSdkPreGetDeviceId(context);
        return _innerGetProvision(context, null, input);
    }

    // Static helpers that call native options directly, outside any Engine lock.
    public static class OPT {

        /**
         * 获取 WIFI MAC 地址
         *
         * @param context 应用的 context
         * @param engine  必需
         */
        public static String getWifiMAC(Context context, Engine engine) {
            // The native call writes into a 64-byte buffer and returns a length; a negative length
            // gives null, and otherwise that many bytes are decoded as UTF-8. context is not used.
            byte[] mac = new byte[64];
            if (engine == null) {
                throw new NullPointerException("param 'engine' should not null");
            }
            int len = AIEngine.aiengine_opt(
                engine.mInnerEgn.cEngine(), AIEngine.AIENGINE_OPT_GET_MAC_ADDR, mac, mac.length);
            if (len < 0) {
                return null;
            }
            return FUN.bytesToUTF8String(mac, len);
        }

        /**
         * 设置全局配置
         *
         * @param context 应用的 context
         * @param cfg     参数
         */
        public static void setGlobalCfg(Context context, JSONObject cfg) {
            // Sent with handle 0 and the native return code ignored. A null cfg throws
            // NullPointerException at toString(), and UTF-8 is a required charset on every Java
            // platform, so the encoding catch does not run in practice.
            byte[] buf;
            try {
                buf = cfg.toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                return;
            }
            if (buf == null) { return; }
            AIEngine.aiengine_opt(
                0, AIEngine.AIENGINE_OPT_SET_GLOBAL_CFG, buf, buf.length);
        }
    }
}
