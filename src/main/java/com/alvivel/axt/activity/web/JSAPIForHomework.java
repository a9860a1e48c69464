/*
 * Bridges a web page running in a BridgeWebView to a native recording engine (DSRUtil) for
 * homework audio tasks: recording, playback, upload and assessment. The constructor initialises
 * the engine in a fixed sequence, and registJsHandler then registers one named bridge handler per
 * page command. Each handler parses the page's JSON, calls the engine and usually replies with the
 * engine's result code. Engine callbacks for volume, progress and completion are pushed back to
 * the page through sendDataToJS on the UI thread. The trackID and resultCode fields are shared by
 * every handler and only hold the latest call's values; free releases the engine.
 */
package com.alvivel.axt.activity.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.androiddsr.DSRResult;
import com.alvivel.androiddsr.DSRUtil;
import com.alvivel.androiddsr.PlayOrRecordFinish;
import com.alvivel.androiddsr.PlayOrRecordVolume;
import com.alvivel.androiddsr.UploadOrAssesFinish;
import com.alvivel.androiddsr.UploadOrAssesProgress;
import com.alvivel.axt.AxtApplication;
import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.google.gson.Gson;

import java.net.URLDecoder;

import org.json.JSONException;

/**
 * Owns one DSRUtil per instance, so each page session driven through this object gets its own
 * engine; the Activity is used for the UI thread, dialogs, finishing and broadcasts.
 */
public class JSAPIForHomework {

    /**
     * Created and initialised in the constructor and released only through free; every handler
     * below calls into this same instance.
     */
    private DSRUtil dsrUtil;
    private Activity activity;
    private BridgeWebView webView;
    /**
     * Overwritten by each track-based handler before its engine call, so it only reflects the most
     * recent command's track, not a per-track state.
     */
    private int trackID;
    /**
     * Scratch slot for the latest engine return code; every handler, the constructor and free
     * overwrite it, so its value after a call means nothing to later calls.
     */
    private int resultCode;


    /**
     * Runs initialize, andoridInitialize, newInstance and setUploadURI in that order, each
     * overwriting resultCode; only the first three results are logged, so a failure in the default
     * upload address setting leaves no trace here.
     */
    public JSAPIForHomework(Activity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
        dsrUtil = new DSRUtil();
        resultCode = dsrUtil.initialize();
        Log.e("initialize:", resultCode + "");
        resultCode = dsrUtil.andoridInitialize(activity.getApplicationContext());
        Log.e("android_initialize:", resultCode + "");
        resultCode = dsrUtil.newInstance();
        Log.e("newInstance:", resultCode + "");
        resultCode = dsrUtil.setUploadURI("http://dsr2.beta.example/recordings/upload/wav/");
    }

    /**
     * Exposes the engine so free, and any outside caller, works on the same instance the handlers
     * use.
     */
    public DSRUtil getDSRUtil() {
        return dsrUtil;
    }

    /**
     * 注册JS数据
     */
    public void registJsHandler() {
        // Each call below only registers a handler under its own distinct name, and nothing runs
        // until the page invokes that name, so this must run before the page sends commands.
        subAppReady();  //H5通知客户端已经准备完毕
        prepareDSR();  //获取前端发来的 prepare(trackNumber) 参数
        setUseragent();  //由H5设置UA 之后还要加上自己的UA 在设置给DSR类
        setUploadUrl();  //设置上传地址
        getinputsDevice();  //客户端返回inputs给H5
        getOutputDevice();  //客户端返回 output
        setAssessUrl();  //设置评测地址
        setRecordMode();  //设置录音方式
        startRecord();  //开始录音
        stopRecord();  //停止录音
        startReplay();  //开始回放
        stopReplay();  //停止回放
        startAssess();  //开始评测
        stopAssess();  //停止评测
        startUpload();  //开始上传
        stopUpload();  //停止上传
        exitCheck();       //确认退出操作
        didSubmitPackage();//接收到提交包裹成功的消息

    }

    /**
     * Reads trackNumber from the page's JSON and passes it to prepare; the flag is set before
     * parsing, so it stays set even if the JSON is bad.
     */
    private void prepareDSR() {
        webView.registerHandler(HANDLER_PREPAREDSR, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_PREPAREDSR, data);
                WebViewWithJSBridgeForHomeworkActivity.backByWeb = true;
                try {
                    int trackNumber = JSUtil.stringToJsonObject(data).getInt(TRACKNUMBER);
                    resultCode = dsrUtil.prepare(trackNumber);
                    Log.e("prepare:", resultCode + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setUploadUrl() {
        webView.registerHandler(HANDLER_SET_UPLOAD_URL, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_SET_UPLOAD_URL, data);
                try {
                    // The page sends the address URL-encoded, so it is decoded as UTF-8 before
                    // use, e.g. "a%20b" becomes "a b"; the broad catch also absorbs JSON errors,
                    // and no reply is sent in any case.
                    String uploadUrl = URLDecoder.decode(JSUtil.stringToJsonObject(data).getString(URL), "UTF-8");
                    Log.e("转码后：", uploadUrl);
                    resultCode = dsrUtil.setUploadURI(uploadUrl);
                    Log.e("setUploadUrl:", resultCode + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getinputsDevice() {
        webView.registerHandler(HANDLER_GET_INPUT_DEVICE, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_GET_INPUT_DEVICE, data);                         //audioInputs 数据类
                DSRResult res = dsrUtil.audioCurrentInputs();
                // An errorCode of 0 sends the engine's result text; any other value sends the code
                // as a decimal string, so the page must tell the two apart by content.
                if (res.errorCode == 0) {
                    Log.e("audioCurrentInputs:", res.result);
                    callback.onCallBack(res.result);
                } else {
                    Log.e("audioCurrentInputs:", res.errorCode + "");
                    callback.onCallBack(String.valueOf(res.errorCode));
                }
            }
        });
    }

    private void getOutputDevice() {
        webView.registerHandler(HANDLER_GET_OUTPUT_DEVICE, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_GET_OUTPUT_DEVICE, data);        //audioOutput 字符串标识符
                // Always replies with the same fixed string and never consults the engine.
                callback.onCallBack("unknown");
            }
        });
    }

    private void setUseragent() {
        webView.registerHandler(HANDLER_SET_USER_AGENT, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_SET_USER_AGENT, data);
                // Appends the app's own identity to the page's agent. Example: page agent "Web/1",
                // parent client, version "2.0", model "X", release "9" gives "Web/1
                // AXT_parent/2.0(Device:X, Android:9)"; there is no space before "(Device".
                String uAgent = "AXT_" + (AxtApplication.isParentClient() ? "parent/" : "teacher/")
                        + AxtApplication.getAppVersion();
                String deviceInfo = "(Device:" + Build.MODEL + ", Android:" + Build.VERSION.RELEASE
                        + ")";
                try {
                    String uA = JSUtil.stringToJsonObject(data).getString(USERAGENT) + " " + uAgent + deviceInfo;
                    Log.e("userAgent:", uA);
                    resultCode = dsrUtil.setUserAgent(uA);
                    // Replies only after the engine accepts or rejects the agent; a parse failure
                    // skips both the engine call and the reply.
                    callback.onCallBack(JSUtil.resultToString(resultCode));
                    Log.e("setUserAgent:", resultCode + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setAssessUrl() {
        webView.registerHandler(HANDLER_SET_ASSESS_URL, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_SET_ASSESS_URL, data);
                try {
                    // Same decoding as the upload address, but the result goes to setAssessURI;
                    // the local name says upload, yet it holds the assess address.
                    String uploadUrl = URLDecoder.decode(JSUtil.stringToJsonObject(data).getString(URL), "UTF-8");
                    Log.e("转码后：", uploadUrl);
                    resultCode = dsrUtil.setAssessURI(uploadUrl);
                    Log.e("setAssessUrl:", resultCode + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setRecordMode() {
        webView.registerHandler(HANDLER_SETRECORDMODE, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_SETRECORDMODE, data);
                try {
                    // isVAD false selects fixed-duration recording from fixedDuration; true
                    // selects the voice-detection mode from vadMax, vadGap and vadWait. Each key
                    // is read by re-parsing data, and any missing key throws before a reply is
                    // sent.
                    if (!JSUtil.stringToJsonObject(data).getBoolean(IS_VAD)) {
                        int duration = JSUtil.stringToJsonObject(data).getInt(FIXED_DURATION);
                        resultCode = dsrUtil.setRecordFixDurationModeWithDuration(duration);
                        callback.onCallBack(JSUtil.resultToString(resultCode));
                        Log.e("setRecordFixDurationModeWithDuration:", resultCode + "");
                    } else {
                        int maxDuration = JSUtil.stringToJsonObject(data).getInt(VAD_MAX);
                        int gapDuration = JSUtil.stringToJsonObject(data).getInt(VAD_GAP);
                        int waitDuration = JSUtil.stringToJsonObject(data).getInt(VAD_WAIT);
                        // The three durations are passed in the order max, gap, wait; the log line
                        // just after joins some labels without spaces.
                        resultCode = dsrUtil.setRecordVASMode(maxDuration, gapDuration, waitDuration);
                        Log.e("setRecordVASMode:", "vadMax" + maxDuration + " vadGap: " + gapDuration + "vadWait: " + waitDuration);
                        callback.onCallBack(JSUtil.resultToString(resultCode));
                        Log.e("setRecordVASMode:", resultCode + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void startRecord() {
        webView.registerHandler(HANDLER_STARTRECORD, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_STARTRECORD, data);
                // Stored in the shared field, then captured by the engine call below, so a later
                // command changing trackID does not affect this recording's callbacks.
                trackID = JSUtil.getTrackIdFromJsData(data);
                // The reply sent after this call only reports whether recording started; the
                // finish and volume events arrive later through the two listeners.
                resultCode = dsrUtil.startRecord(trackID, new PlayOrRecordFinish() {
                    @Override
                    public void onFinish(int code) {
                        sendRecordFinish(code);
                    }
                }, new PlayOrRecordVolume() {
                    @Override
                    public void onVolume(int volume, int peakInLineAmp, int padSealevelAmp) {
                        // Only the first volume value is forwarded, scaled down by 100, e.g. 4500
                        // becomes "45.0"; the two amplitude arguments are dropped.
                        sendDataToJS(CALL_HANDLER_RECORDVOLUME, String.valueOf(volume / 100f));
                    }
                });
                callback.onCallBack(JSUtil.resultToString(resultCode));
            }
        });
    }

    private void subAppReady() {
        webView.registerHandler(HANDLER_SUBAPP_READY, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_SUBAPP_READY, "" + data);
                // Marks that the page has taken over back navigation; no reply is sent.
                WebViewWithJSBridgeForHomeworkActivity.backByWeb = true;
            }
        });
    }

    private void stopRecord() {
        webView.registerHandler(HANDLER_STOPRECORD, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_STOPRECORD, data);
                trackID = JSUtil.getTrackIdFromJsData(data);
                // Stops only the track named in the page's data; the reply is the engine's return
                // code.
                resultCode = dsrUtil.stopRecorde(trackID);
                callback.onCallBack(JSUtil.resultToString(resultCode));
            }
        });
    }

    private void startReplay() {
        webView.registerHandler(HANDLER_STARTREPLAY, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_STARTREPLAY, data);
                trackID = JSUtil.getTrackIdFromJsData(data);
                // Mirrors startRecord, but finish goes to sendPlayFinish and volume to the replay
                // channel.
                resultCode = dsrUtil.startPlayBack(trackID, new PlayOrRecordFinish() {
                    @Override
                    public void onFinish(int code) {
                        sendPlayFinish(code);
                    }
                }, new PlayOrRecordVolume() {
                    @Override
                    public void onVolume(int volume, int peakInLineAmp, int padSealevelAmp) {
                        sendDataToJS(CALL_HANDLER_REPLAYVOLUME, String.valueOf(volume / 100f));
                    }
                });
                callback.onCallBack(JSUtil.resultToString(resultCode));
            }
        });
    }

    private void stopReplay() {
        webView.registerHandler(HANDLER_STOPREPLAY, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_STOPREPLAY, data);
                trackID = JSUtil.getTrackIdFromJsData(data);
                // Stops playback of the named track and replies with the engine's code.
                resultCode = dsrUtil.stopPlayBack(trackID);
                callback.onCallBack(JSUtil.resultToString(resultCode));
            }
        });
    }

    private void startUpload() {
        webView.registerHandler(HANDLER_STARTUPLOAD, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_STARTUPLOAD, data);
                trackID = JSUtil.getTrackIdFromJsData(data);
                // An empty params string picks the plain upload; any other value is passed through
                // unparsed to uploadWithParams with the same listeners.
                String params = JSUtil.getParams(data);
                if (Validator.isEmpty(params)) {
                    resultCode = dsrUtil.upload(trackID, new UploadOrAssesFinish() {
                        @Override
                        public void onFinish(int errorCode, int code, byte[] data, int len) {
                            sendUploadFinish(errorCode, code, data);
                        }
                    }, new UploadOrAssesProgress() {

                        @Override
                        public void onProgress(long total, long now) {
                            // Progress is sent as a fraction, e.g. now 512 of total 2048 gives
                            // "0.25"; a total of 0 sends "0.0" instead of dividing by zero.
                            float result = 0;
                            if (total != 0) {
                                result = now / (float) total;
                            }
                            sendDataToJS(CALL_HANDLER_UPLOADPROGRESS, String.valueOf(result));
                        }
                    });
                } else {
                    resultCode = dsrUtil.uploadWithParams(params, trackID, new UploadOrAssesFinish() {
                        @Override
                        public void onFinish(int errorCode, int code, byte[] data, int len) {
                            sendUploadFinish(errorCode, code, data);
                        }
                    }, new UploadOrAssesProgress() {

                        @Override
                        public void onProgress(long total, long now) {
                            float result = 0;
                            if (total != 0) {
                                result = now / (float) total;
                            }
                            sendDataToJS(CALL_HANDLER_UPLOADPROGRESS, String.valueOf(result));
                        }
                    });
                }
                // Runs after either branch, so the page always gets the start result before any
                // progress or finish event it may see.
                callback.onCallBack(JSUtil.resultToString(resultCode));
            }
        });
    }

    private void stopUpload() {
        webView.registerHandler(HANDLER_STOPUPLOAD, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_STOPUPLOAD, data);
                // Cancels without a track id, so it applies to whatever upload the engine has
                // running.
                resultCode = dsrUtil.cancelUpload();
                callback.onCallBack(JSUtil.resultToString(resultCode));
            }
        });
    }

    private void startAssess() {
        webView.registerHandler(HANDLER_STARTASSESS, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                Log.e(HANDLER_STARTASSESS, "" + data);
                trackID = JSUtil.getTrackIdFromJsData(data);
                String params = JSUtil.getParams(data);
                // The sentence text comes from the same JSON in both branches; an empty params
                // string selects asses, otherwise assesWithParams.
                if (Validator.isEmpty(params)) {
                    resultCode = dsrUtil.asses(trackID, JSUtil.getStringFromJson(data, SENTENCE), new UploadOrAssesFinish() {
                        @Override
                        public void onFinish(int code, int httpcode, byte[] data, int dataLenth) {
                            sendAssessFinish(code, httpcode, data);
                        }
                    }, new UploadOrAssesProgress() {
                        @Override
                        public void onProgress(long total, long now) {
                            // Each progress event is logged with its raw counts before being
                            // reduced to the same now/total fraction as upload.
                            Log.e("onProgress", "total:" + total + " now: " + now);
                            float result = 0;
                            if (total != 0) {
                                result = now / (float) total;
                                Log.e("result", "result:" + result);
                            }
                            sendDataToJS(CALL_HANDLER_ASSESSPROGRESS, String.valueOf(result));
                        }
                    });
                } else {
                    resultCode = dsrUtil.assesWithParams(params, trackID, JSUtil.getStringFromJson(data, SENTENCE),
                            new UploadOrAssesFinish() {
                                @Override
                                public void onFinish(int code, int httpcode, byte[] data, int dataLenth) {
                                    sendAssessFinish(code, httpcode, data);
                                }
                            }, new UploadOrAssesProgress() {

                                @Override
                                public void onProgress(long total, long now) {
                                    Log.e("onProgress", "total:" + total + " now: " + now);
                                    float result = 0;
                                    if (total != 0) {
                                        result = now / (float) total;
                                        Log.e("result", "result:" + result);
                                    }
                                    sendDataToJS(CALL_HANDLER_ASSESSPROGRESS, String.valueOf(result));
                                }
                            });
                }
                callback.onCallBack(JSUtil.resultToString(resultCode));
            }
        });
    }

    private void stopAssess() {
        webView.registerHandler(HANDLER_STOPASSESS, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // Cancels the running assessment regardless of data, which is neither logged nor
                // parsed here.
                resultCode = dsrUtil.cancelAsses();
                callback.onCallBack(JSUtil.resultToString(resultCode));
            }
        });
    }

    private void exitCheck() {
        webView.registerHandler(HANDLER_EXITCHECKCALLBACK, new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                // Both the dialog and finish touch the UI, so the work is posted to the UI thread;
                // data is final so the Runnable can read it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // shouldSubmit true asks the user to confirm before anything leaves;
                            // false closes the activity at once. A bad or missing flag is only
                            // logged, and the bridge callback is never answered.
                            boolean shouldSubmit = JSUtil.stringToJsonObject(data).getBoolean("shouldSubmit");
                            Log.e("返回的数据", "" + shouldSubmit);
                            if (shouldSubmit) {
                                DialogUtil.showAlert("提示", "确定要退出做题么？", "确定", "取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // Only the confirm button has a listener; cancel
                                                // passes null, so dismissing leaves the page and
                                                // activity as they were.
                                                sendExitComfirmRequest();
                                            }
                                        }, null);
                            } else {
                                activity.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void didSubmitPackage(){
        webView.registerHandler(HANDLER_DIDSUBMIT_PACKAGE, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Tells any receiver registered for this action that a package was submitted;
                // nothing is sent back to the page.
                Intent intent = new Intent();
                intent.setAction("com.alvivel.axt.ACTION_LOAD_NEXT_PACKAGE");
                activity.sendBroadcast(intent);
            }
        });
    }

    /**
     * Public so the hosting screen can ask the page to start its exit check; the payload is empty.
     */
    public void sendExitCheckRequest() {
        sendDataToJS(CALL_HANDLER_SENDEXITCHECKREQUEST, "");
    }

    /**
     * Sent only from the confirm button of the exit dialog.
     */
    private void sendExitComfirmRequest() {
        sendDataToJS(CALL_HANDLER_SENDEXITCOMFIRMREQUEST, "");
    }

    private void sendDataToJS(final String jsHandlerName, final String data) {
        // Every outgoing event is posted to the UI thread, since WebView calls belong there and
        // the engine listeners that use this method give no thread guarantee.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("发送给JS", "jsHandlerName:" + jsHandlerName + "  data:" + data);
                // Any reply from the page is received and dropped.
                webView.callHandler(jsHandlerName, data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
            }
        });
    }

    private void sendRecordFinish(int errorCode) {
        // A zero code sends "0" to recordFinish; a non-zero code goes to statusChange as JSON,
        // e.g. code 3 gives {"errorCode":3,"code":0,"name":"onRecordFinish"}, with detail left out
        // because Gson skips null fields by default.
        if (errorCode != 0) {
            Log.e("sendRecordFinish 发生错误", String.valueOf(errorCode));
            ErrorInfo info = new ErrorInfo();
            info.errorCode = errorCode;
            info.name = "onRecordFinish";
            sendDataToJS(CALL_HANDLER_STATUSCHANGE, new Gson().toJson(info));
        } else {
            sendDataToJS(CALL_HANDLER_RECORDFINISH, "" + errorCode);
        }
    }

    /**
     * Same split as sendRecordFinish, with the name onPlayFinish and the replayFinish channel on
     * success.
     */
    private void sendPlayFinish(int errorCode) {
        if (errorCode != 0) {
            Log.e("sendPlayFinish 发生错误", String.valueOf(errorCode));
            ErrorInfo info = new ErrorInfo();
            info.errorCode = errorCode;
            info.name = "onPlayFinish";
            sendDataToJS(CALL_HANDLER_STATUSCHANGE, new Gson().toJson(info));
        } else {
            sendDataToJS(CALL_HANDLER_REPLAYFINISH, "" + errorCode);
        }
    }

    private void sendUploadFinish(int code, int httpcode, byte[] data) {
        // On failure both codes are sent, while the log shows only the HTTP code; on success the
        // response bytes are turned into text by JSUtil.getstring and sent as-is.
        if (code != 0) {
            Log.e("sendUploadFinish 发生错误", String.valueOf(httpcode));
            ErrorInfo info = new ErrorInfo();
            info.code = httpcode;
            info.errorCode = code;
            info.name = "onPostFinish";
            sendDataToJS(CALL_HANDLER_STATUSCHANGE, new Gson().toJson(info));
        } else {
            sendDataToJS(CALL_HANDLER_UPLOADFINISH, JSUtil.getstring(data));
        }
    }

    /**
     * Same split as sendUploadFinish with the name onAssessFinish; the final log runs in both
     * branches, so the response data is logged even after an error.
     */
    private void sendAssessFinish(int code, int httpcode, byte[] data) {
        if (code != 0) {
            Log.e("sendAssessFinish 发生错误", String.valueOf(httpcode));
            ErrorInfo info = new ErrorInfo();
            info.code = httpcode;
            info.errorCode = code;
            info.name = "onAssessFinish";
            sendDataToJS(CALL_HANDLER_STATUSCHANGE, new Gson().toJson(info));
        } else {
            sendDataToJS(CALL_HANDLER_ASSESSFINISH, JSUtil.getstring(data));
        }
        Log.e(HANDLER_STARTASSESS, JSUtil.getstring(data));
    }

    /**
     * Releases the engine; after this the handlers still call the same DSRUtil instance, so the
     * page should not issue commands once free has run.
     */
    public void free() {
        resultCode = getDSRUtil().free();
        Log.e("free:", resultCode + "");
    }

    /**
     * Serialised by Gson for statusChange events; detail is never set in this class, so it is
     * always omitted from the JSON.
     */
    class ErrorInfo {
        int errorCode;
        int code;
        String name;
        String detail;
    }

    /**
     * Names the page calls into; each one is registered once by registJsHandler.
     */
    private static final String HANDLER_STOPREPLAY = "stopReplay";
    private static final String HANDLER_STARTREPLAY = "startReplay";
    private static final String HANDLER_STOPRECORD = "stopRecord";
    private static final String HANDLER_STARTRECORD = "startRecord";
    private static final String HANDLER_SETRECORDMODE = "setRecordMode";
    private static final String HANDLER_STARTUPLOAD = "startUpload";
    private static final String HANDLER_STOPUPLOAD = "stopUpload";
    private static final String HANDLER_STARTASSESS = "startAssess";
    private static final String HANDLER_STOPASSESS = "stopAssess";
    private static final String HANDLER_SET_USER_AGENT = "setUserAgent";
    private static final String HANDLER_SET_UPLOAD_URL = "setUploadUrl";
    private static final String HANDLER_SET_ASSESS_URL = "setAssessUrl";
    private static final String HANDLER_GET_INPUT_DEVICE = "getInputDevice";
    private static final String HANDLER_GET_OUTPUT_DEVICE = "getOutputDevice";
    private static final String HANDLER_PREPAREDSR = "prepareDSR";
    private static final String HANDLER_EXITCHECKCALLBACK = "confirmExitApp";
    private static final String HANDLER_DIDSUBMIT_PACKAGE = "didSubmitPackage";

    /**
     * Names of page handlers this class calls through sendDataToJS.
     */
    private static final String CALL_HANDLER_REPLAYVOLUME = "replayVolume";
    private static final String CALL_HANDLER_RECORDVOLUME = "recordVolume";
    private static final String CALL_HANDLER_STATUSCHANGE = "statusChange";
    private static final String CALL_HANDLER_ASSESSFINISH = "assessFinish";
    private static final String CALL_HANDLER_ASSESSPROGRESS = "assessProgress";
    private static final String CALL_HANDLER_UPLOADFINISH = "uploadFinish";
    private static final String CALL_HANDLER_UPLOADPROGRESS = "uploadProgress";
    private static final String CALL_HANDLER_RECORDFINISH = "recordFinish";
    private static final String CALL_HANDLER_REPLAYFINISH = "replayFinish";
    private static final String CALL_HANDLER_SENDEXITCHECKREQUEST = "sendExitCheckRequest";
    private static final String CALL_HANDLER_SENDEXITCOMFIRMREQUEST = "sendExitConfirmRequest";
    /**
     * Although grouped here, this name is registered as an incoming handler by subAppReady.
     */
    private static final String HANDLER_SUBAPP_READY = "subAppReady";

    /**
     * JSON keys read from the page's data in setRecordMode, the URL setters, prepareDSR,
     * setUseragent and the assess handler.
     */
    private static final String IS_VAD = "isVAD";
    private static final String FIXED_DURATION = "fixedDuration";
    private static final String VAD_MAX = "vadMax";
    private static final String VAD_GAP = "vadGap";
    private static final String VAD_WAIT = "vadWait";
    private static final String URL = "url";
    private static final String TRACKNUMBER = "trackNumber";
    private static final String USERAGENT = "userAgent";
    private static final String SENTENCE = "sentence";
}
