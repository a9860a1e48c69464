/*
 * Connects a JavaScript page shown in a bridge web view to a SingEngine speech-evaluation engine,
 * in both directions. The constructor stores the host activity and web view, starts a background
 * auth request signed with the key and secret, and registers the singsound* bridge handlers. The
 * page drives the engine through those handlers: init, start, stop, cancel, playback, version and
 * delete. Engine events go to the nested SingSoundListener, which forwards each one to a notify
 * method; that method posts to the UI thread and calls the matching page handler. The handlers
 * share the current engine, the cached auth response and the pending auth subscription. The page
 * must send singsoundInit before the other engine calls, and those calls return silently while no
 * engine exists.
 */
package com.alvivel.android.singsound;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.JsPermissionRequester;
import com.alvivel.android.frameworkbase.jsbridge.JsPermissionResultCallback;
import com.alvivel.android.kibana.model.BusinessKibanaLogEvent;
import com.constraint.ResultBody;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xs.SingEngine;
import com.xs.impl.EvalReturnRequestIdCallback;
import com.xs.impl.OnRealTimeResultListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * Most handlers and notifiers are protected, so a subclass can replace a single bridge call. An
 * instance holds at most one engine at a time, and each singsoundInit replaces it.
 */
public class SSJsApi {
    protected final String LOG_TAG = getClass().getSimpleName();
    /**
     * Sent unchanged as the last argument of every auth request; the unit is whatever the auth API
     * defines.
     */
    private static final long AUTH_AVAILABLE_DURATION = 7200;
    /**
     * Compared against differences of System.currentTimeMillis, so it is in milliseconds, which
     * lets roughly ten volume events per second reach the page.
     */
    private static final long VOLUME_UPDATE_INTERVAL = 100;
    /**
     * The code the page receives on init failure when no auth response supplied its own code:
     * network errors, and exceptions while parsing config or building the engine.
     */
    private static final int AUTH_OTHER_ERROR = -102001;

    /**
     * Created lazily by setListenersOnEngine and reused for every later engine; free() detaches it
     * from this object and drops it.
     */
    protected SingSoundListener singSoundListener;
    /**
     * When set, evaluations record through the host's recorder and feedCustomAudioData, and not
     * through the engine's own recorder.
     */
    private ICustomRecord customRecord = null;
    /**
     * Subscription of the newest auth request. createAuthReq disposes a still-running one, so only
     * the latest request can deliver a response.
     */
    private Disposable authDisposable;
    private String ssKey;
    private String ssSecret;
    /**
     * Holds only successful responses, so a failed refresh never overwrites a usable warrant;
     * singsoundInit reuses it to skip a network round trip.
     */
    private AuthResp mAuthResp;
    protected SingEngine engine;
    protected boolean debuggable;
    protected IJsBridgeWebView webView;
    /**
     * Wall-clock time in milliseconds of the last volume sent to the page; starting at 0 lets the
     * first volume through.
     */
    private long lastVolumeUpdate = 0;
    /**
     * Null when the activity does not implement JsPermissionRequester; permission requests then
     * always answer granted false.
     */
    protected JsPermissionRequester permissionRequester;
    protected Activity activity;
    /**
     * Shared by the analytics events. With HTML escaping disabled, characters such as <, > and &
     * in logged configs stay literal and are not written as unicode escapes.
     */
    protected static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Leaves key and secret null. Call setCredential before the page sends singsoundInit, because
     * init copies ssKey and ssSecret into the engine config.
     */
    public SSJsApi(Activity activity, IJsBridgeWebView webView) {
        this(activity, webView, false);
    }

    public SSJsApi(Activity activity, IJsBridgeWebView webView, boolean debuggable) {
        this(activity, webView, debuggable, null, null);
    }

    /**
     * Both activity and webView must be non-null. The activity's class is read when it is not a
     * permission requester, and setCredential starts an auth request that reads resources through
     * webView.getContext().
     */
    public SSJsApi(Activity activity, IJsBridgeWebView webView, boolean debuggable, String ssKey, String ssSecret) {
        this.activity = activity;
        this.webView = webView;
        this.debuggable = debuggable;
        if (activity instanceof JsPermissionRequester) {
            permissionRequester = (JsPermissionRequester) activity;
        } else {
            Log.e(LOG_TAG, activity.getClass().getCanonicalName() + " does NOT implement interface JsPermissionRequester");
        }
        // Credentials are set, and their auth request started, before the handlers are registered,
        // so the warrant may already be cached when the page's first singsoundInit arrives.
        setCredential(ssKey, ssSecret);
        init(activity);
    }

    /**
     * Each call replaces both values and starts a new auth request, cancelling one still in
     * flight. An engine that already exists keeps the old key until the next singsoundInit.
     */
    public void setCredential(String ssKey, String ssSecret) {
        this.ssKey = ssKey;
        this.ssSecret = ssSecret;
        performAuth();
    }

    /**
     * Subclass hook run once from the constructor. The default ignores the context and only
     * registers the bridge handlers.
     */
    protected void init(Context context) {
        registerRecordingAPIJsHandlers();
    }

    /**
     * Builds a cold Observable, so nothing goes over the network until a caller subscribes.
     * Cancelling the previous subscription here means the cached response is written by whichever
     * request was built last.
     */
    protected Observable<AuthResp> createAuthReq() {
        if (authDisposable != null && !authDisposable.isDisposed()) {
            authDisposable.dispose();
        }
        // An empty array makes Random.nextInt(0) throw IllegalArgumentException. In the init
        // handler that exception is caught and reported; from the constructor it propagates to the
        // caller.
        String[] authUrls = webView.getContext().getResources().getStringArray(R.array.ss_auth_url);
        // Get a random auth url index
        int authUrlIndex = new Random().nextInt(authUrls.length);
        // The timestamp is in seconds since the epoch. The same value goes into the signed string
        // and into the request, so the server can recompute the signature.
        long timestamp = System.currentTimeMillis() / 1000;
        // The fixed user id and loopback address are signed as well as sent, so changing either
        // here must change both uses together.
        String userId = "guest";
        String clientIp = "127.0.0.1";
        StringBuilder sb = new StringBuilder();
        sb.append("app_secret=").append(ssSecret).append("&");
        sb.append("appid=").append(ssKey).append("&");
        sb.append("timestamp=").append(timestamp).append("&");
        sb.append("user_client_ip=").append(clientIp).append("&");
        sb.append("user_id=").append(userId);
        String sign = sb.toString();
        if (debuggable) {
            Log.e(LOG_TAG, "Auth url: " + authUrls[authUrlIndex]);
        }
        // The HTTP call runs on the RxJava io scheduler, and results are observed on the Android
        // main thread, so the observers below update mAuthResp and the engine on that thread.
        return RetrofitManager.getApiService().auth(authUrls[authUrlIndex], ssKey, userId, clientIp, timestamp, generateMD5Hash(sign), AUTH_AVAILABLE_DURATION)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Prefetches a warrant in the background. Failures are only printed and never reach the page.
     * An unsuccessful response leaves mAuthResp unchanged, so singsoundInit will request again.
     */
    protected void performAuth() {
        createAuthReq().subscribe(new Observer<AuthResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that free() or the next createAuthReq can cancel this request.
                authDisposable = d;
            }

            @Override
            public void onNext(AuthResp authResp) {
                if (debuggable) {
                    Log.e(LOG_TAG, "AuthResp: " + authResp.toString());
                }
                if (authResp.isSuccessful()) {
                    mAuthResp = authResp;
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Set this before singsoundStartEvaluate and keep it until stop or cancel, because start, stop
     * and cancel each check it separately to choose their audio path.
     */
    public void setUserCustomRecord(ICustomRecord customRecord) {
        this.customRecord = customRecord;
    }

    /**
     * Passes host-recorded audio straight to the engine while a custom-audio evaluation runs.
     * Without an engine the data is dropped silently.
     */
    public void feedCustomAudioData(byte[] data, int size) {
        if (engine != null) {
            engine.ssoundFeedWithCustomAudio(data, size);
        }
    }

    private boolean useCustomRecord() {
        return customRecord != null;
    }

    /**
     * Registers eight handlers. Each later registration is a separate protected method, so a
     * subclass can override one without touching the others.
     */
    public void registerRecordingAPIJsHandlers() {
        registerInitHandler();
        registerDeleteHandler();
        registerRequestPermissionHandler();
        registerStartEvaluateHandler();
        registerStopEvaluateHandler();
        registerCancelEvaluateHandler();
        registerStartPlaybackHandler();
        registerSDKVersionHandler();
    }

    /**
     * Tears down any existing engine, then builds a new one from the page's JSON config with the
     * stored credentials, VAD choice and listeners, and finally creates it with an auth warrant.
     * The warrant is the cached one if usable, otherwise a fresh one. The page hears the outcome
     * later: singsoundInitSucceeded when the engine reports ready, or singsoundInitFailed. The
     * bridge callback is never answered.
     */
    protected void registerInitHandler() {
        webView.registerHandler("singsoundInit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundInit : " + data);
                }
                // Null or empty config is ignored without any failure event, so the page then
                // receives neither init event.
                if (data == null || data.length() <= 0) {
                    return;
                }
                // Listeners are detached before deleteSafe, so late events from the old engine
                // cannot reach the page as if they came from the new one.
                if (SSJsApi.this.engine != null) {
                    SSJsApi.this.engine.setListener(null);
                    SSJsApi.this.engine.setEvalReturnRequestIdCallback(null);
                    SSJsApi.this.engine.deleteSafe();
                    SSJsApi.this.engine = null;
                }
                try {
                    // The application context is used so the engine does not hold a reference to
                    // the activity.
                    SSJsApi.this.engine = SingEngine.newInstance(SSJsApi.this.webView.getContext().getApplicationContext());
                    JSONObject config = new JSONObject(data);
                    // The stored credentials overwrite any appKey or secretKey the page put in its
                    // config.
                    config.put("appKey", ssKey);
                    config.put("secretKey", ssSecret);
                    SSJsApi.this.engine.setLogEnable(debuggable ? 1 : 0);
                    SSJsApi.this.engine.switchLog(debuggable, debuggable);
                    // 是否开启前置VAD检测
                    Boolean isVad = (Boolean) config.opt("isVad");
                    if (isVad != null && isVad) {
                        SSJsApi.this.engine.setOpenVad(true, "vad.0.1.bin");
                    } else {
                        SSJsApi.this.engine.setOpenVad(false, null);
                    }
                    // 设置回调
                    setListenersOnEngine(engine);
                    // Listeners are attached before the config is applied and before createEngine,
                    // so readiness or errors raised during creation already reach the page.
                    SSJsApi.this.engine.setNewCfg(config);
                    // Reuses the cached warrant only when it is successful and has a non-empty id;
                    // otherwise a fresh auth request is made below.
                    if (mAuthResp != null && mAuthResp.isSuccessful() && !TextUtils.isEmpty(mAuthResp.getWarrantId())) {
                        SSJsApi.this.engine.setAuthInfo(SSJsApi.this.mAuthResp.getWarrantId(), SSJsApi.this.mAuthResp.getExpireAt());
                        SSJsApi.this.engine.createEngine();
                    } else {
                        // createAuthReq cancels the constructor's prefetch if it is still running,
                        // so only this request can set mAuthResp and create the engine.
                        createAuthReq().subscribe(new Observer<AuthResp>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                authDisposable = d;
                            }

                            @Override
                            public void onNext(AuthResp authResp) {
                                if (authResp.isSuccessful()) {
                                    mAuthResp = authResp;
                                    // The engine may have been deleted by singsoundDelete while
                                    // the request was pending. The warrant stays cached for the
                                    // next init, and no event is sent.
                                    if (SSJsApi.this.engine == null) {
                                        return;
                                    }
                                    SSJsApi.this.engine.setAuthInfo(SSJsApi.this.mAuthResp.getWarrantId(), SSJsApi.this.mAuthResp.getExpireAt());
                                    SSJsApi.this.engine.createEngine();
                                } else {
                                    // A rejected auth forwards the server's own code and message
                                    // to the page.
                                    notifyEngineInitFailed(authResp.getCode(), authResp.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // On Android's org.json, putting a null value removes the key, so
                                // a null exception message yields a payload with only "code".
                                notifyEngineInitFailed(AUTH_OTHER_ERROR, e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Catches failures from config parsing and engine setup, including the VAD
                    // cast and an empty auth URL list, and reports them to the page as init
                    // failure.
                    notifyEngineInitFailed(AUTH_OTHER_ERROR, e.getMessage());
                }
            }
        });
    }

    /**
     * Same teardown as the start of init: detach listeners, delete, clear. It does nothing when no
     * engine exists, and the page gets no reply either way.
     */
    protected void registerDeleteHandler() {
        webView.registerHandler("singsoundDelete", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundDelete");
                }
                if (SSJsApi.this.engine == null) {
                    return;
                }
                SSJsApi.this.engine.setListener(null);
                SSJsApi.this.engine.setEvalReturnRequestIdCallback(null);
                SSJsApi.this.engine.deleteSafe();
                SSJsApi.this.engine = null;
            }
        });
    }

    /**
     * Answers through the bridge callback with JSON {"granted": true|false}; the page's data is
     * only logged.
     */
    protected void registerRequestPermissionHandler() {
        webView.registerHandler("singsoundRequestPermission", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundRequestPermission : " + data);
                }
                requestPermissionByHost(function);
            }
        });
    }


    /**
     * Applies the page's start config, then starts recording. In custom mode the engine enters
     * custom-audio mode before the host recorder starts. An analytics event with the raw config
     * follows only if both steps succeed.
     */
    protected void registerStartEvaluateHandler() {
        webView.registerHandler("singsoundStartEvaluate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundStartEvaluate : " + data);
                }
                // Empty config or a missing engine returns quietly; the page is not told that
                // nothing started.
                if (data == null || data.length() <= 0) {
                    return;
                }
                if (SSJsApi.this.engine == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    SSJsApi.this.engine.setStartCfg(jsonObject);

                    if (SSJsApi.this.useCustomRecord()) {
                        SSJsApi.this.engine.startWithCustomAudio();
                        SSJsApi.this.customRecord.startRecord();
                    } else {
                        SSJsApi.this.engine.start();
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("config", data);
                    BusinessKibanaLogEvent.create().setName("singsoundStartEvaluate").setExtras(gson.toJson(params)).send(true);
                } catch (Exception e) {
                    // Failures, such as malformed JSON or an engine error, are only printed, so
                    // the page learns of them only through engine error events, if any.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Logs the stop, then stops recording. In custom mode the host recorder stops before the
     * engine, the reverse of the start order.
     */
    protected void registerStopEvaluateHandler() {
        webView.registerHandler("singsoundStopEvaluate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundStopEvaluate : " + data);
                }
                if (SSJsApi.this.engine == null) {
                    return;
                }
                // Logging is in its own try, so an analytics failure cannot prevent the stop
                // below.
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("config", data);
                    BusinessKibanaLogEvent.create().setName("singsoundStopEvaluate").setExtras(gson.toJson(params)).send(true);
                } catch (Exception e) {
                    // ignore
                }
                try {
                    if (SSJsApi.this.useCustomRecord()) {
                        SSJsApi.this.customRecord.stopRecord();
                        SSJsApi.this.engine.stopWithCustomAudio();
                    } else {
                        SSJsApi.this.engine.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Ends the evaluation like stop but uses the engine's cancel calls, and sends no analytics
     * event.
     */
    protected void registerCancelEvaluateHandler() {
        webView.registerHandler("singsoundCancelEvaluate", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundCancelEvaluate : " + data);
                }
                if (SSJsApi.this.engine == null) {
                    return;
                }
                try {
                    if (SSJsApi.this.useCustomRecord()) {
                        SSJsApi.this.customRecord.stopRecord();
                        SSJsApi.this.engine.cancelWithCustomAudio();
                    } else {
                        SSJsApi.this.engine.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Plays the last evaluation by default. With {"recordId": id} it looks for a saved file whose
     * name contains id and falls back to the last evaluation when the id is empty or nothing
     * matches.
     */
    protected void registerStartPlaybackHandler() {
        webView.registerHandler("singsoundStartPlayback", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundStartPlayback : " + data);
                }
                if (SSJsApi.this.engine == null) {
                    return;
                }
                try {
                    // use last evaluate
                    if (data == null || data.length() <= 0) {
                        SSJsApi.this.engine.playback();
                    } else {
                        JSONObject jsonObject = new JSONObject(data);
                        // A non-string recordId makes this cast throw ClassCastException; the
                        // catch below prints it and nothing is played.
                        String recordId = (String) jsonObject.opt("recordId");
                        if (recordId == null || recordId.length() <= 0) {
                            //use last evaluate
                            SSJsApi.this.engine.playback();
                        } else {
                            // use history record by id
                            String wavPath = getAudioPathByRecordId(recordId);
                            if (wavPath == null || wavPath.length() <= 0) {
                                SSJsApi.this.engine.playback();
                            } else {
                                SSJsApi.this.engine.playback(wavPath);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Replies with the engine's version name through the bridge callback. With no engine the
     * callback is never called, so a page waiting for a reply gets none.
     */
    protected void registerSDKVersionHandler() {
        webView.registerHandler("singsoundSDKVersion", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundSDKVersion : " + data);
                }
                if (SSJsApi.this.engine == null) {
                    return;
                }
                try {
                    function.onCallBack(SSJsApi.this.engine.getVersionName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One listener object serves as both the realtime-result listener and the request-id callback,
     * and the same instance is reused across engines.
     */
    protected void setListenersOnEngine (SingEngine engine) {
        if (singSoundListener == null) {
            singSoundListener = new SingSoundListener(this);
        }
        engine.setListener(singSoundListener);
        engine.setEvalReturnRequestIdCallback(singSoundListener);
    }

    /**
     * Each notifier captures the activity at call time and posts to the UI thread, because engine
     * callbacks need not arrive there. webView is re-checked inside the Runnable because free()
     * may clear it before the post runs. The page's reply is ignored.
     */
    protected void notifyEngineInitSucceed() {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundInitSucceeded");
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundInitSucceeded", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    /**
     * Builds the payload {"code": code, "message": message} before posting, so the Runnable only
     * sends it.
     */
    protected void notifyEngineInitFailed(final int code, final String message) {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        final JSONObject errParams = new JSONObject();
        try {
            errParams.put("code", code);
            errParams.put("message", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundInitFailed");
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundInitFailed", errParams.toString(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    /**
     * The request id is sent as a raw string, not wrapped in JSON.
     */
    protected void notifyEvaluateRecordId(final String recordId) {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundEvaluateRecordId: " + recordId);
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundEvaluateRecordId", recordId, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    protected void notifyEvaluateDidStart() {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundEvaluateDidStart");
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundEvaluateDidStart", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    /**
     * A null result is sent as "{}", so the page always receives a JSON object string.
     */
    protected void notifyRealtimeEvaluateResult(final JSONObject jsonObject) {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = jsonObject;
                if (object == null) {
                    object = new JSONObject();
                }
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundEvaluateRealtimeResult: " + object.toString());
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundEvaluateRealtimeResult", object.toString(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    /**
     * Drops volumes that arrive less than VOLUME_UPDATE_INTERVAL after the last one sent. For
     * example, sent at 1000 ms, dropped at 1050, sent at 1100, because 100 is not below 100.
     * Dropped values are lost, not merged into the next one.
     */
    protected void notifyVolumeUpdate(final int volume) {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        if (System.currentTimeMillis() - lastVolumeUpdate < VOLUME_UPDATE_INTERVAL) {
            return;
        }
        // The timestamp is stamped before posting, so throttling counts from when the value was
        // queued, not from when the page received it.
        lastVolumeUpdate = System.currentTimeMillis();
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundEvaluateUpdateVolume: " + volume);
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundEvaluateUpdateVolume", String.valueOf(volume), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    protected void notifyFrontVadTimeout() {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundEvaluateFrontVadTimeout");
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundEvaluateFrontVadTimeout", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    protected void notifyBackVadTimeout() {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundEvaluateBackVadTimeout");
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundEvaluateBackVadTimeout", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    /**
     * Fired by the listener's onRecordLengthOut and sent under the page event name
     * singsoundEvaluateRecorderTimeout.
     */
    protected void notifyRecorderTimeout() {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundEvaluateRecorderTimeout");
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundEvaluateRecorderTimeout", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    protected void notifyEvaluateDidStop() {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundEvaluateDidStop");
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundEvaluateDidStop", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    /**
     * Logs the final result as an analytics event, then sends it to the page.
     */
    protected void notifyEvaluateResult(final JSONObject jsonObject) {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        try {
            Map<String, String> params = new HashMap<>();
            // A null result throws NullPointerException here. The catch skips only the log, and
            // the page still gets "{}" below.
            params.put("config", jsonObject.toString());
            BusinessKibanaLogEvent.create().setName("oralEvaluatingDidEnd").setExtras(gson.toJson(params)).send(true);
        } catch (Exception e) {
            //ignore
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject object = jsonObject;
                if (object == null) {
                    object = new JSONObject();
                }
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundEvaluateResult: " + object.toString());
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundEvaluateResult", object.toString(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    protected void notifyPlaybackDidComplete() {
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundPlaybackDidComplete");
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundPlaybackDidComplete", "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
            }
        });
    }

    /**
     * The only notifier that uses the page's reply: whatever the page returns from
     * singsoundOnError is logged as an oralEvaluatingDidEndError event.
     */
    protected void notifyError(final int errCode, final String errMsg) {
        final JSONObject errParams = new JSONObject();
        try {
            errParams.put("code", errCode);
            errParams.put("message", errMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Activity host = activity;
        if (host == null) {
            return;
        }
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundOnError: " + errParams.toString());
                }
                if (webView == null) {
                    return;
                }
                webView.callHandler("singsoundOnError", errParams.toString(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        try {
                            Map<String, String> params = new HashMap<>();
                            params.put("error", data);
                            BusinessKibanaLogEvent.create().setName("oralEvaluatingDidEndError").setExtras(gson.toJson(params)).send(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
    }

    /**
     * Returns the first entry in the engine's wav directory whose name contains the id as a
     * substring; "ab" would match "xab1.wav". Order is whatever File.list gives. It returns ""
     * when there is no engine, no directory, a null list from an I/O error, an empty directory, or
     * no match.
     */
    protected String getAudioPathByRecordId(String param) {
        if (engine == null) {
            return "";
        }
        String path = "";
        File directory = new File(engine.getWavPath());
        if (!directory.exists()) {
            return path;
        }
        String[] wavs = directory.list();
        if (wavs == null || wavs.length <= 0) {
            return path;
        } else {
            for (String wav: wavs) {
                if (wav.contains(param)) {
                    return wav;
                }
            }
        }
        return path;
    }

    /**
     * Without a requester the page gets granted false at once. Otherwise the host reports results,
     * and granted is true only for a non-empty array with no PERMISSION_DENIED entry. For example,
     * [0, 0] gives true, while [0, -1], an empty array and null give false.
     */
    protected void requestPermissionByHost(final CallBackFunction callback) {
        if (permissionRequester == null) {
            if (callback == null) {
                return;
            }
            JSONObject result = new JSONObject();
            try {
                result.put("granted", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            callback.onCallBack(result.toString());
        } else {
            permissionRequester.onRequestPermission(new JsPermissionResultCallback() {
                @Override
                public void onPermissionRequestResult(int[] permissions) {
                    if (callback == null) {
                        return;
                    }
                    boolean granted = false;
                    if (permissions != null && permissions.length > 0) {
                        granted = true;
                        for (int permission : permissions) {
                            if (PackageManager.PERMISSION_DENIED == permission) {
                                granted = false;
                                break;
                            }
                        }
                    }
                    JSONObject result = new JSONObject();
                    try {
                        result.put("granted", granted);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onCallBack(result.toString());
                }
            });
        }
    }

    /**
     * Teardown for the host. The listener is cut off first, so engine callbacks during deletion
     * are ignored. Then the pending auth is cancelled and the activity and web view are dropped
     * before the engine is deleted. Handlers that need an engine then return early.
     */
    public void free() {
        if (singSoundListener != null) {
            singSoundListener.free();
            singSoundListener = null;
        }
        if (authDisposable != null && !authDisposable.isDisposed()) {
            authDisposable.dispose();
        }
        activity = null;
        webView = null;
        if (engine != null) {
            engine.deleteSafe();
            engine = null;
        }
    }

    /**
     * Static, so it holds no implicit outer reference. Its only link back is ssJsApi, which free()
     * clears, after which every callback becomes a no-op even though the engine may still hold
     * this listener.
     */
    private static class SingSoundListener implements EvalReturnRequestIdCallback, OnRealTimeResultListener {
        private SSJsApi ssJsApi;

        private SingSoundListener(SSJsApi ssJsApi) {
            this.ssJsApi = ssJsApi;
        }

        @Override
        public void onGetEvalRequestId(String requestId) {
            if (this.ssJsApi == null) {
                return;
            }
            this.ssJsApi.notifyEvaluateRecordId(requestId);
        }

        @Override
        public void onRealTimeEval(JSONObject jsonObject) {
            if (this.ssJsApi == null) {
                return;
            }
            this.ssJsApi.notifyRealtimeEvaluateResult(jsonObject);
        }

        @Override
        public void onBegin() {
            if (this.ssJsApi == null) {
                return;
            }
            this.ssJsApi.notifyEvaluateDidStart();
        }

        @Override
        public void onResult(JSONObject jsonObject) {
            if (this.ssJsApi == null) {
                return;
            }
            this.ssJsApi.notifyEvaluateResult(jsonObject);
        }

        /**
         * Only a non-zero code reaches the page, as singsoundOnError. Code 0 sends nothing,
         * because the result itself arrives through onResult.
         */
        @Override
        public void onEnd(ResultBody error) {
            if (error.getCode() != 0) {
                if (this.ssJsApi == null) {
                    return;
                }
                this.ssJsApi.notifyError(error.getCode(), error.getMessage());
            }
        }

        @Override
        public void onUpdateVolume(int volume) {
            if (this.ssJsApi == null) {
                return;
            }
            this.ssJsApi.notifyVolumeUpdate(volume);
        }

        @Override
        public void onFrontVadTimeOut() {
            if (this.ssJsApi == null) {
                return;
            }
            this.ssJsApi.notifyFrontVadTimeout();
        }

        @Override
        public void onBackVadTimeOut() {
            if (this.ssJsApi == null) {
                return;
            }
            this.ssJsApi.notifyBackVadTimeout();
        }

        @Override
        public void onRecordLengthOut() {
            if (this.ssJsApi == null) {
                return;
            }
            this.ssJsApi.notifyRecorderTimeout();
        }

        @Override
        public void onReady() {
            if (this.ssJsApi == null) {
                return;
            }
            this.ssJsApi.notifyEngineInitSucceed();
        }

        @Override
        public void onPlayCompeleted() {
            if (this.ssJsApi == null) {
                return;
            }
            this.ssJsApi.notifyPlaybackDidComplete();
        }

        @Override
        public void onRecordStop() {
            if (this.ssJsApi == null) {
                return;
            }
            this.ssJsApi.notifyEvaluateDidStop();
        }

        /**
         * Raw recording buffers are not forwarded; the page sees audio only as volume levels and
         * results.
         */
        @Override
        public void onRecordingBuffer(byte[] bytes, int i) {

        }

        /**
         * Breaks the link to the owner, so any later engine callback returns at its null check.
         */
        private void free() {
            this.ssJsApi = null;
        }
    }

    /**
     * Returns 32 lowercase hex characters, or "" only when MD5 is unavailable. Input bytes use the
     * platform default charset. Each byte is masked with 0xFF, so negative bytes map to 0 to 255,
     * and padded to two digits: 0x0A gives "0a", and -1 gives "ff".
     */
    protected static String generateMD5Hash(String input) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                String hex = Integer.toHexString(0xFF & b);
                while (hex.length() < 2)
                    hex = "0" + hex;
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
