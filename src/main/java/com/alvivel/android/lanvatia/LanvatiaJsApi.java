/*
 * Connects a bridged WebView page to the speech evaluation engine. Once a sign arrives, JS calls
 * drive a LanvatiaHelper and the engine it hands back, and engine results, stops and failures go
 * back to the page as named events. The engine field is the shared gate: it stays null until
 * singsoundInit succeeds, and the start, stop, playback and version handlers do nothing until
 * then. The sign result is replaced on every scheduled refresh and read at each start. free()
 * stops the refresh scheduler and releases the helper, and it shares this object's lock with the
 * sign callback.
 */
package com.alvivel.android.lanvatia;

import android.app.Activity;
import android.util.Log;

import com.alvivel.android.lanvatia.utils.AudioUrlProcessor;
import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.JsPermissionRequester;
import com.alvivel.android.frameworkbase.jsbridge.JsPermissionResultCallback;
import com.alvivel.android.kibana.model.BusinessKibanaLogEvent;
import com.lanvatia.aiengine.Engine;
import com.lanvatia.aiengine.SdkInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the page's singsound* JS calls to the Lanvatia engine. The handlers are registered only
 * after the first sign fetch succeeds, and JS gets its replies through callHandler on the UI
 * thread.
 */
public class LanvatiaJsApi {
    /**
     * When true, each handler writes its incoming payload to the error log.
     */
    protected boolean debuggable = false;
    protected final String LOG_TAG = this.getClass().getSimpleName();
    /**
     * HTML escaping is off, so characters such as < > & in the logged JSON configs stay literal
     * instead of being written as Unicode escapes.
     */
    protected final static Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * When set, start and stop drive this recorder instead of the helper, and audio reaches the
     * engine only through feedCustomAudioData.
     */
    private ICustomRecord customRecord = null;

    protected Activity activity;

    protected IJsBridgeWebView webView;
    protected JsPermissionRequester permissionRequester;
    /**
     * Set only by a successful singsoundInit and cleared by free().
     */
    protected Engine aigene;
    private LanvatiaHelper lanvatiaHelper;
    /**
     * Replaced on every refresh; each start passes whatever value is current at that moment.
     */
    private SignResult signResult;
    private SignService signService;
    protected Config.Environment env;

    /**
     * The sign fetch starts here, so handler registration later runs on the fetch thread, not on
     * the caller's thread.
     */
    public LanvatiaJsApi(Activity activity, IJsBridgeWebView webView, boolean debuggable, Config.Environment environment) {
        this.activity = activity;
        this.webView = webView;
        this.debuggable = debuggable;
        this.env = environment;

        // This is optional. Without it, singsoundRequestPermission logs and never answers JS.
        if (activity instanceof JsPermissionRequester) {
            permissionRequester = (JsPermissionRequester) activity;
        } else {
            Log.e(LOG_TAG, activity.getClass().getCanonicalName() + " does NOT implement interface JsPermissionRequester");
        }

        initSignService();
    }

    public LanvatiaJsApi(Activity activity, IJsBridgeWebView webView) {
        // Defaults to no debug logging and the BETA environment.
        this(activity, webView, false, Config.Environment.BETA);
    }

    protected void initSignService() {
        signService = new SignService(env);
        // The same callback object is later handed to the refresh scheduler, so it receives both
        // the first result and every update.
        signService.fetchSignAsync(new SignService.SignResultCallback() {
            @Override
            public void onSignResult(SignResult result) {
                // This shares the monitor of the synchronized free(). A null signService means
                // free() already ran, so a result that arrives afterwards is dropped and no
                // handlers are registered.
                synchronized (LanvatiaJsApi.this) {
                    if (signService == null) {
                        return;
                    }
                    LanvatiaJsApi.this.signResult = result;
                    // Built with the application context rather than the activity.
                    LanvatiaJsApi.this.lanvatiaHelper = new LanvatiaHelper(activity.getApplicationContext(), Config.userId);
                    LanvatiaJsApi.this.init(activity);
                    // Passing this callback again sends scheduled fetches to onSignUpdated,
                    // because SignService has already marked its first fetch.
                    signService.startSignRefreshScheduler(this);
                }
            }

            // A failed first fetch is not retried and the scheduler never starts, so the handlers
            // stay unregistered. A failed scheduled refresh also ends up here but sends nothing
            // once the first fetch has succeeded.
            @Override
            public void onSignError(String errorMessage) {
                Log.e(LOG_TAG, "Failed to fetch sign: " + errorMessage);
                activity.runOnUiThread(() -> {
                    if (webView != null && lanvatiaHelper == null) {
                        webView.callHandler("singsoundInitFailed", errorMessage, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                Log.e(LOG_TAG, "singsoundInitFailed");
                            }
                        });
                    }
                });
            }

            @Override
            public void onSignUpdated(SignResult result) {
                // Not taken under the lock; evaluations already started keep the StartParams built
                // from the older sign.
                LanvatiaJsApi.this.signResult = result;
            }
        });
    }

    /**
     * The activity argument is unused; registration happens only once the helper exists.
     */
    protected void init(final Activity activity) {
        if (lanvatiaHelper != null) {
            registerRecordingAPIJsHandlers();
        }
    }

    public void setUserCustomRecord(ICustomRecord customRecord) {
        this.customRecord = customRecord;
    }

    private boolean useCustomRecord() {
        return customRecord != null;
    }

    /**
     * Passes buffer and length straight to the engine. Data is dropped silently until
     * singsoundInit has succeeded, and again after free().
     */
    public void feedCustomAudioData(byte[] buffer, int length) {
        if (aigene != null)
            aigene.feed(buffer, length);
    }

    /**
     * Called from init() once the helper exists, which the first sign callback arranges.
     */
    protected void registerRecordingAPIJsHandlers() {
        // 初始化评测引擎
        registerInitHandler();
        // 释放语音识别资源
        registerDeleteHandler();
        // 获取麦克风权限
        registerRequestPermissionHandler();
        // 开始评测
        registerStartEvaluateHandler();
        // 停止评测
        registerStopEvaluateHandler();
        // 取消评测
        registerCancelEvaluateHandler();
        // 播放录音
        registerStartPlaybackHandler();
        // singsound sdk版本号
        registerSDKVersionHandler();
    }

    protected void registerInitHandler() {
        // Any non-empty payload starts initialisation, but its contents are not read. The bridge
        // callback is never answered, so the page learns the outcome only from the
        // singsoundInitSucceeded or singsoundInitFailed events.
        webView.registerHandler("singsoundInit", (data, function) -> {
            if (debuggable) {
                Log.e(LOG_TAG, "singsoundInit : " + data);
            }
            if (data == null || data.isEmpty()) {
                return;
            }

            try {
                lanvatiaHelper.init(new LanvatiaHelper.InitListener() {
                    @Override
                    public void onSuccess(Engine aigene) {
                        // After free() the webView is null, so a late success neither stores the
                        // engine nor notifies the page.
                        if (webView == null) {
                            return;
                        }
                        // Storing the engine here is what unlocks the start, stop, playback and
                        // version handlers.
                        LanvatiaJsApi.this.aigene = aigene;
                        activity.runOnUiThread(() -> webView.callHandler("singsoundInitSucceeded", "", new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                Log.d(LOG_TAG, "singsoundInitSucceeded");
                            }
                        }));
                    }

                    @Override
                    public void onFail(int code, String errMessage) {
                        if (webView == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> webView.callHandler("singsoundInitFailed", errMessage, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                Log.e(LOG_TAG, "singsoundInitFailed");
                            }
                        }));
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown synchronously by init are only printed, and the page receives
                // no failure event for them.
                e.printStackTrace();
            }
        });
    }

    protected void registerDeleteHandler() {
        webView.registerHandler("singsoundDelete", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Releases the helper's resources but leaves aigene and lanvatiaHelper set; free()
                // is what clears them.
                lanvatiaHelper.destroy();
            }
        });
    }

    protected void registerRequestPermissionHandler() {
        webView.registerHandler("singsoundRequestPermission", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (debuggable) {
                    Log.e(LOG_TAG, "singsoundRequestPermission : " + data);
                }
                if (permissionRequester == null) {
                    Log.e(LOG_TAG, "permissionRequester is null");
                    return;
                }

                JsPermissionResultCallback callback = new JsPermissionResultCallback() {
                    @Override
                    public void onPermissionRequestResult(int[] grantResults) {
                        // Replies with the grant array in Arrays.toString form; for example {0,
                        // -1} becomes "[0, -1]".
                        function.onCallBack(Arrays.toString(grantResults));
                    }
                };
                permissionRequester.onRequestPermission(callback);
            }
        });
    }

    protected void registerStartEvaluateHandler() {
        webView.registerHandler("singsoundStartEvaluate", (data, function) -> {
            // Both recording paths need an initialised engine; a call made before that is ignored
            // and gets no reply.
            if (aigene == null) {
                return;
            }
            if (debuggable) {
                Log.e(LOG_TAG, "singsoundStartEvaluate : " + data);
            }

            try {
                if (useCustomRecord()) {
                    // On this path the payload is not parsed and no result listener is attached.
                    customRecord.startRecord();
                } else {
                    // data must be JSON with "audio" and "request" objects. A missing one throws
                    // JSONException, which is logged, and the start log below is skipped.
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject auidoJsconObj = jsonObject.getJSONObject("audio");
                    JSONObject paramsJsonObj = jsonObject.getJSONObject("request");
                    // The sign is captured now, so a refresh during this evaluation does not
                    // affect it.
                    LanvatiaHelper.StartParams startParams = new LanvatiaHelper.StartParams(auidoJsconObj, paramsJsonObj, signResult);
                    lanvatiaHelper.startRecord(startParams, new LanvatiaHelper.DsrResultListener() {

                        @Override
                        public void onResult(String json) {
                            try {
                                // The engine's result JSON goes through AudioUrlProcessor and is
                                // sent to the page as singsoundEvaluateResult. It is then logged
                                // as an event carrying the unprocessed JSON.
                                JSONObject audioJsonObj = AudioUrlProcessor.process(new JSONObject(json));
                                notifyEvaluateResult(audioJsonObj);
                                Map<String, String> params = new HashMap<>();
                                params.put("config", json);
                                BusinessKibanaLogEvent.create().setName("oralEvaluatingDidEnd").setExtras(gson.toJson(params)).send(true);
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }

                        @Override
                        public void onStop() {
                            notifyEvaluateDidStop();
                        }

                        @Override
                        public void onError(String json) {
                            // Errors are logged and reported as an event but are not sent to the
                            // page.
                            Log.d(LOG_TAG, "onError: " + json);
                            try {
                                Map<String, String> params = new HashMap<>();
                                params.put("error", json);
                                BusinessKibanaLogEvent.create().setName("oralEvaluatingDidEndError").setExtras(gson.toJson(params)).send(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onVad(String json) {
                        }

                        @Override
                        public void onSoundIntensity(String json) {
                        }
                    });
                }
                // Runs on both paths once the start call returns, logging the raw payload.
                Map<String, String> params = new HashMap<>();
                params.put("config", data);
                BusinessKibanaLogEvent.create().setName("singsoundStartEvaluate").setExtras(gson.toJson(params)).send(true);
            } catch (JSONException e) {
                Log.e(LOG_TAG, "singsoundStartEvaluate: invalid data", e);
            }
        });
    }

    protected void registerStopEvaluateHandler() {
        webView.registerHandler("singsoundStopEvaluate", (data, function) -> {
            if (aigene == null) {
                return;
            }

            if (debuggable) {
                Log.e(LOG_TAG,"singsoundStopEvaluate : " + data );
            }

            // The stop event is logged first, and any failure here is swallowed so the stop still
            // runs.
            try {
                Map<String, String> params = new HashMap<>();
                params.put("config", data);
                BusinessKibanaLogEvent.create().setName("singsoundStopEvaluate").setExtras(gson.toJson(params)).send(true);
            } catch (Exception e) {
                //nothing to do
            }
            try {
                // On the custom path the helper never started a recording, so the external
                // recorder is stopped and then the engine is stopped directly.
                if (useCustomRecord()) {
                    customRecord.stopRecord();
                    aigene.stop();
                } else {
                    lanvatiaHelper.stopRecord();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    protected void registerSDKVersionHandler(){
        // Replies "<commonSdkVersion>-<version>", so the values 1.0 and 2.0 give "1.0-2.0". It
        // still waits for the engine even though both values come from the SdkInfo singleton.
        webView.registerHandler("singsoundSDKVersion", (data, function) -> {
            if (aigene == null) {
                return;
            }

            if (debuggable) {
                Log.e(LOG_TAG, "singsoundSDKVersion : " + data);
            }
            try {
                String common_ver = SdkInfo.singleton().commonSdkVersion;
                String ver = SdkInfo.singleton().version;
                function.onCallBack(common_ver + "-" + ver);
            } catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    protected void registerCancelEvaluateHandler() {
        // Only logs the payload when debuggable; no reply is sent and nothing is stopped.
        webView.registerHandler("singsoundCancelEvaluate", (data, function) -> {
            if (debuggable) {
                Log.e(LOG_TAG,"singsoundCancelEvaluate : " + data );
            }
        });
    }

    protected void registerStartPlaybackHandler() {
        // The payload is unused; playback is delegated to the helper.
        webView.registerHandler("singsoundStartPlayback", (data, function) -> {
            if (aigene == null) {
                return;
            }

            if (debuggable) {
                Log.e(LOG_TAG,"singsoundStartPlayback : " + data );
            }

            lanvatiaHelper.playback();
        });
    }

    /**
     * The result is delivered on the UI thread, and a null result is sent as "{}".
     */
    protected void notifyEvaluateResult(final JSONObject jsonObject) {
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            JSONObject result = jsonObject;
            if (result == null) {
                result = new JSONObject();
            }

            if (debuggable) {
                Log.e(LOG_TAG, "singsoundEvaluateResult: " + result.toString());
            }

            // Checked inside the runnable because free() may clear webView after the post and
            // before the runnable runs.
            if (webView == null) {
                return;
            }
            webView.callHandler("singsoundEvaluateResult", result.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                }
            });
        });
    }

    /**
     * Follows the same pattern as notifyEvaluateResult but sends an empty payload.
     */
    protected void notifyEvaluateDidStop() {
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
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

    public synchronized void free() {
        // Only the sign service is shut down when the first sign fetch hasn't succeeded. A second
        // call returns here.
        if (webView == null) {
            return;
        }

        if (lanvatiaHelper == null) {
            if (signService != null) {
                signService.shutdown();
                signService = null;
            }
            return;
        }

        // Clearing webView first makes pending UI runnables and late init listeners return instead
        // of calling into the page. It also makes a second free() return early.
        webView = null;
        permissionRequester = null;
        // 真正释放语音识别资源
        lanvatiaHelper.destroy();
        lanvatiaHelper = null;
        // With the engine cleared, the start, stop, playback and version handlers return
        // immediately if they are still called.
        aigene = null;
        if (signService != null) {
            // Stops further scheduled refreshes.
            signService.shutdown();
            signService = null;
        }
    }
}
