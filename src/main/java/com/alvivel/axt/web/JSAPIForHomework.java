/*
 * Connects a page in a BridgeWebView to the hosting Activity by registering named native handlers
 * that the page can call and by pushing named events back to the page. registJsHandler installs
 * every handler once. Most audio, upload and assess handlers only log the call and answer with
 * CODE_UNSUPPORT. Some also send a statusChange error event through sendDataToJS, which posts each
 * webView.callHandler onto the UI thread. The exit flow is sendExitCheckRequest to the page, then
 * confirmExitApp back to native, then an optional dialog, then sendExitConfirmRequest to the page.
 * The activity and webView passed to the constructor are shared by every handler.
 */
package com.alvivel.axt.web;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AXT;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.model.UserV2;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class JSAPIForHomework {
    /**
     * Names under HANDLER_ are the ones the page calls into native code; the CALL_HANDLER_ names
     * below are the page-side handlers that native code invokes.
     */
    private static final String HANDLER_SUBAPP_READY = "subAppReady";
    private static final String HANDLER_GET_OUTPUT_DEVICE = "getOutputDevice";
    private static final String HANDLER_SET_USER_AGENT = "setUserAgent";
    private static final String HANDLER_SET_ASSESS_URL = "setAssessUrl";
    private static final String HANDLER_SET_UPLOAD_URL = "setUploadUrl";
    private static final String HANDLER_GET_INPUT_DEVICE = "getInputDevice";

    private static final String HANDLER_SETRECORDMODE = "setRecordMode";
    private static final String HANDLER_STOPREPLAY = "stopReplay";
    private static final String HANDLER_CLOSE_WEBVIEW = "closeWebview";
    private static final String HANDLER_STARTUPLOAD = "startUpload";
    private static final String HANDLER_PREPAREUSERDATA = "prepareUserData";
    private static final String HANDLER_PREPAREDSR = "prepareDSR";
    private static final String HANDLER_STOPRECORD = "stopRecord";
    private static final String HANDLER_STARTASSESS = "startAssess";
    private static final String HANDLER_STARTRECORD = "startRecord";
    private static final String HANDLER_STARTREPLAY = "startReplay";
    /**
     * The page answers the exit check under the name "confirmExitApp", not under a name derived
     * from the constant.
     */
    private static final String HANDLER_EXITCHECKCALLBACK = "confirmExitApp";
    private static final String HANDLER_STOPUPLOAD = "stopUpload";
    private static final String HANDLER_STOPASSESS = "stopAssess";
    private static final String HANDLER_GET_USERINFO = "getUserInfo";

    private static final String CALL_HANDLER_SENDEXITCOMFIRMREQUEST = "sendExitConfirmRequest";
    private static final String CALL_HANDLER_SENDEXITCHECKREQUEST = "sendExitCheckRequest";
    private static final String CALL_HANDLER_REPLAYFINISH = "replayFinish";
    private static final String CALL_HANDLER_RECORDFINISH = "recordFinish";
    private static final String CALL_HANDLER_UPLOADFINISH = "uploadFinish";
    private static final String CALL_HANDLER_ASSESSFINISH = "assessFinish";
    private static final String CALL_HANDLER_STATUSCHANGE = "statusChange";
    private static final String CALL_HANDLER_UPLOADPROGRESS = "uploadProgress";
    private static final String CALL_HANDLER_ASSESSPROGRESS = "assessProgress";
    private static final String CALL_HANDLER_RECORDVOLUME = "recordVolume";
    private static final String CALL_HANDLER_REPLAYVOLUME = "replayVolume";
    private BridgeWebView webView;
    private Activity activity;

    /**
     * Sent back, directly or through JSUtil.resultToString, by every handler that does not perform
     * its operation, and used as the error code in statusChange events.
     */
    private static final int CODE_UNSUPPORT = -999;


    public JSAPIForHomework(Activity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Must run before the page calls any of these names, because the bridge only routes a call to
     * a handler registered under that name; each helper below registers exactly one name, except
     * test, which registers three.
     */
    public void registJsHandler() {
        subAppReady();
        prepareDSR();
        setUseragent();
        setUploadUrl();
        getinputsDevice();
        getOutputDevice();
        setAssessUrl();
        setRecordMode();
        startRecord();
        stopRecord();
        startReplay();
        stopReplay();
        startAssess();
        stopAssess();
        startUpload();
        stopUpload();
        exitCheck();
        closeWebview();
        prepareUserData();
        getUserInfo();
        test();
    }


    /**
     * 准备读取DSR
     */
    private void prepareDSR() {
        webView.registerHandler(HANDLER_PREPAREDSR, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Only logs the payload and never invokes function, so the page gets no reply.
                Log.e(HANDLER_PREPAREDSR, data);
            }

        });
    }

    private void test() {
        // These three names are registered with empty bodies, so calls to them are accepted but
        // get no reply and have no effect.
        webView.registerHandler("registerOnPause", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
            }

        });
        webView.registerHandler("checkRecordAuthority", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
            }

        });
        webView.registerHandler("onLoadingFinished", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
            }

        });
    }

    /**
     * 把用户数据准备好
     */
    private void prepareUserData() {
        webView.registerHandler(HANDLER_PREPAREUSERDATA, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.d(HANDLER_PREPAREUSERDATA, data);
                // Both stay null if data is not valid JSON, and are still handed to sendDataToJS
                // in that case.
                String callBackEvent = null;
                String sendData = null;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The page names, under "callBack", the JS handler that should receive the
                    // language info; optString gives "" when the key is missing.
                    callBackEvent = jsonObject.optString("callBack");
                    // Builds {"os_lang":"zn"} when the device language is "zh" and
                    // {"os_lang":"en"} for every other language.
                    sendData = new JSONStringer().object().key("os_lang").value("zh".equals(Locale.getDefault().getLanguage()) ? "zn" : "en").endObject().toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sendDataToJS(callBackEvent, sendData);
            }

        });
    }

    private void getUserInfo() {
        // Replies directly through function instead of calling a JS handler; the JSON carries
        // "role":"tpuser" always, and "uuid" only when a current user exists.
        webView.registerHandler(HANDLER_GET_USERINFO, (data, function) -> {
            Log.d(HANDLER_GET_USERINFO, data);
            Map<String, Object> map = new HashMap<>();
            UserV2 userV2 = AxtApplication.getCurrentUser();
            if (userV2 != null) {
                map.put("uuid", userV2.getUuid());
            }
            map.put("role", "tpuser");
            function.onCallBack(AXT.getGson().toJson(map));
        });
    }

    /**
     * JS调用native确认设置 Upload URL
     */
    private void setUploadUrl() {
        webView.registerHandler(HANDLER_SET_UPLOAD_URL, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_SET_UPLOAD_URL, data);
            }

        });
    }

    /**
     * JS调用Native检查获取获取Input Device
     */
    private void getinputsDevice() {
        webView.registerHandler(HANDLER_GET_INPUT_DEVICE, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_GET_INPUT_DEVICE, data);
                // Replies with the bare number "-999", not with JSUtil.resultToString as the other
                // unsupported handlers do.
                function.onCallBack(String.valueOf(CODE_UNSUPPORT));

            }

        });
    }

    /**
     * JS调用Native检查获取获取 Output Device
     */
    private void getOutputDevice() {
        webView.registerHandler(HANDLER_GET_OUTPUT_DEVICE, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_GET_OUTPUT_DEVICE, data);
                // Always answers the literal string "unknown", whatever data holds.
                function.onCallBack("unknown");
            }

        });
    }

    /**
     * 设置UserAgent（不支持）
     */
    private void setUseragent() {
        webView.registerHandler(HANDLER_SET_USER_AGENT, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_SET_USER_AGENT, data);
                function.onCallBack(JSUtil.resultToString(CODE_UNSUPPORT));

            }

        });
    }

    /**
     * 设置Assess Url
     */
    private void setAssessUrl() {
        webView.registerHandler(HANDLER_SET_ASSESS_URL, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_SET_ASSESS_URL, data);
            }
        });
    }

    /**
     * 设置RecordMode
     */
    private void setRecordMode() {
        webView.registerHandler(HANDLER_SETRECORDMODE, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_SETRECORDMODE, data);
                function.onCallBack(JSUtil.resultToString(CODE_UNSUPPORT));
            }
        });
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        webView.registerHandler(HANDLER_STARTRECORD, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_STARTRECORD, data);
                function.onCallBack(JSUtil.resultToString(CODE_UNSUPPORT));
                // After the immediate reply, sends a separate statusChange event so the page sees
                // the recording finish with an error: sendRecordFinish(-999) builds ErrorInfo name
                // "onRecordFinish", errorCode -999.
                sendRecordFinish(CODE_UNSUPPORT);
            }
        });
    }

    /**
     * H5页面准备完成
     */
    private void subAppReady() {
        webView.registerHandler(HANDLER_SUBAPP_READY, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_SUBAPP_READY, "" + data);
            }
        });
    }

    /**
     * 停止录音
     */

    private void stopRecord() {
        webView.registerHandler(HANDLER_STOPRECORD, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_STOPRECORD, data);
                function.onCallBack(JSUtil.resultToString(CODE_UNSUPPORT));
            }
        });
    }

    /**
     * 开始录音回放
     */
    private void startReplay() {
        webView.registerHandler(HANDLER_STARTREPLAY, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_STARTREPLAY, data);
                function.onCallBack(JSUtil.resultToString(CODE_UNSUPPORT));
                // Same pattern as startRecord: immediate -999 reply, then a statusChange event
                // named "onPlayFinish".
                sendPlayFinish(CODE_UNSUPPORT);
            }
        });
    }

    /**
     * 停止回放录音
     */
    private void stopReplay() {
        webView.registerHandler(HANDLER_STOPREPLAY, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_STOPREPLAY, data);
                function.onCallBack(JSUtil.resultToString(CODE_UNSUPPORT));
            }
        });
    }

    /**
     * 开始上传
     */
    private void startUpload() {
        webView.registerHandler(HANDLER_STARTUPLOAD, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_STARTUPLOAD, data);
                function.onCallBack(JSUtil.resultToString(CODE_UNSUPPORT));
                // With code -999 the error branch runs, so the null content is never converted;
                // the page receives statusChange with name "onPostFinish", errorCode -999 and code
                // -999.
                sendUploadFinish(CODE_UNSUPPORT, CODE_UNSUPPORT, null);

            }
        });
    }

    /**
     * 停止上传
     */
    private void stopUpload() {
        webView.registerHandler(HANDLER_STOPUPLOAD, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_STOPUPLOAD, data);
                function.onCallBack(JSUtil.resultToString(CODE_UNSUPPORT));
            }
        });
    }

    /**
     * 开始评测
     */
    private void startAssess() {
        webView.registerHandler(HANDLER_STARTASSESS, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e(HANDLER_STARTASSESS, "" + data);
                function.onCallBack(JSUtil.resultToString(CODE_UNSUPPORT));
                // Sends statusChange named "onAssessFinish" with errorCode and code both -999;
                // unlike the other handlers, stopAssess below does not log its data.
                sendAssessFinish(CODE_UNSUPPORT, CODE_UNSUPPORT, null);
            }
        });
    }

    /**
     * 停止评测
     */
    private void stopAssess() {
        webView.registerHandler(HANDLER_STOPASSESS, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(JSUtil.resultToString(CODE_UNSUPPORT));
            }
        });
    }

    /**
     * 关闭当前页面
     */
    private void closeWebview() {
        webView.registerHandler(HANDLER_CLOSE_WEBVIEW, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Guards against a null activity; RESULT_OK is set before finish so the caller
                // that started this activity receives it.
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }

            }
        });
    }

    /**
     * JS 询问是否可以退出
     */
    private void exitCheck() {
        webView.registerHandler(HANDLER_EXITCHECKCALLBACK, new BridgeHandler() {

            @Override
            public void handler(final String data, CallBackFunction function) {
                // The dialog and finish must run on the UI thread, while bridge handlers are not
                // assumed to be on it.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = JSUtil.stringToJsonObject(data);
                            // getBoolean throws JSONException when "shouldSubmit" is missing or
                            // not a boolean, and the catch below then leaves the page open with no
                            // dialog.
                            boolean shouldSubmit = jsonObject.getBoolean("shouldSubmit");
                            Log.e("返回的数据", "" + shouldSubmit);
                            // true means the page wants to submit before leaving, so the user is
                            // asked first; false closes the activity at once without setting a
                            // result.
                            if (shouldSubmit) {
                                Context context = webView.getContext();
                                // The dialog needs an Activity context; any other context means no
                                // dialog and no exit.
                                if (context instanceof Activity) {
                                    DialogUtil.showAlert(context, "提示", "确定要退出做题么？", "确定", "取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the positive button does anything: it tells the
                                            // page exit is confirmed, and the page is then
                                            // expected to finish the flow, for example by calling
                                            // closeWebview. Cancel passes a null listener and just
                                            // dismisses.
                                            sendExitComfirmRequest();
                                        }
                                    }, null);
                                }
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

    /**
     * 调用JS询问是否可以退出
     */
    public void sendExitCheckRequest() {
        // Entry point for the host, for example on back press: asks the page whether it may exit,
        // and the page answers through the confirmExitApp handler.
        sendDataToJS(CALL_HANDLER_SENDEXITCHECKREQUEST, "");
    }

    /**
     * 调用JS确认退出
     */
    private void sendExitComfirmRequest() {
        sendDataToJS(CALL_HANDLER_SENDEXITCOMFIRMREQUEST, "");
    }

    /**
     * Every native-to-page event goes through here. WebView calls must run on the UI thread, so
     * the call is posted with runOnUiThread, which makes the method callable from any thread.
     */
    private void sendDataToJS(final String jsHandlerName, final String data) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.e("发送给JS", "jsHandlerName:" + jsHandlerName + "  data:" + data);
                // The page's reply to an event is ignored apart from a log line, so senders cannot
                // learn whether the page handled it.
                webView.callHandler(jsHandlerName, data, new CallBackFunction() {

                    @Override
                    public void onCallBack(String data) {
                        Log.e("发送给JS", "jsHandlerName:" + "");
                    }
                });
            }
        });

    }

    /**
     * 是录音结束回调
     */
    private void sendRecordFinish(int code) {
        // Code 0 means success and sends recordFinish with "0"; any other code is reported through
        // statusChange instead, so the page must listen on both names.
        if (code != 0) {
            Log.e("sendRecordFinish 发生错误", String.valueOf(code));
            ErrorInfo info = new ErrorInfo();
            info.errorCode = code;
            info.name = "onRecordFinish";
            sendDataToJS(CALL_HANDLER_STATUSCHANGE, new Gson().toJson(info));
        } else {
            sendDataToJS(CALL_HANDLER_RECORDFINISH, "" + code);
        }
    }

    /**
     * 是回放结束回调
     */
    private void sendPlayFinish(int code) {
        // Same split as sendRecordFinish: 0 goes to replayFinish, anything else to statusChange
        // with name "onPlayFinish".
        if (code != 0) {
            Log.e("sendPlayFinish 发生错误", String.valueOf(code));
            ErrorInfo info = new ErrorInfo();
            info.errorCode = code;
            info.name = "onPlayFinish";
            sendDataToJS(CALL_HANDLER_STATUSCHANGE, new Gson().toJson(info));
        } else {
            sendDataToJS(CALL_HANDLER_REPLAYFINISH, "" + code);
        }
    }

    /**
     * 上传完成的回调
     */
    private void sendUploadFinish(int code, int status, byte[] content) {
        // code selects the branch while status goes only into ErrorInfo.code; the log line prints
        // status, not code.
        if (code != 0) {
            Log.e("sendUploadFinish 发生错误", String.valueOf(status));
            ErrorInfo info = new ErrorInfo();
            info.code = status;
            info.errorCode = code;
            info.name = "onPostFinish";
            sendDataToJS(CALL_HANDLER_STATUSCHANGE, new Gson().toJson(info));
        } else {
            // On success the raw response bytes are turned into a string by JSUtil.getstring and
            // sent as the uploadFinish payload.
            sendDataToJS(CALL_HANDLER_UPLOADFINISH, JSUtil.getstring(content));
        }
    }

    /**
     * 评估完成的回调
     */
    private void sendAssessFinish(int code, int status, byte[] content) {
        if (code != 0) {
            Log.e("sendAssessFinish 发生错误", String.valueOf(status));
            ErrorInfo info = new ErrorInfo();
            info.code = status;
            info.errorCode = code;
            info.name = "onAssessFinish";
            sendDataToJS(CALL_HANDLER_STATUSCHANGE, new Gson().toJson(info));
        } else {
            sendDataToJS(CALL_HANDLER_ASSESSFINISH, JSUtil.getstring(content));
        }
        // Runs after both branches, so the content is logged even when an error was reported.
        Log.e(HANDLER_STARTASSESS, JSUtil.getstring(content));
    }

    /**
     * Serialized with a default Gson, so null fields such as detail are left out of the JSON, and
     * code stays 0 when only errorCode is set, as in sendRecordFinish.
     */
    class ErrorInfo {
        String name;
        int errorCode;
        int code;
        String detail;
    }

    /**
     * Has an empty body, so calling it releases nothing; handlers stay registered and keep their
     * references to the activity and webView.
     */
    public void free() {
    }
}
