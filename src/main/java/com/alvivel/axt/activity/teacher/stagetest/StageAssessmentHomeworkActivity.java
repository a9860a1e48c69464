/*
 * Hosts a web page for stage-assessment homework and uploads the page's sung-audio recordings to
 * the server. When the page calls the bridge handler registered in onCreate, the handler looks up
 * the encoded recording by its recordId and checks the file. It then posts the file as a multipart
 * form through commitDsrExercise. The server's reply becomes a JSON status through setResult and
 * parseErrorResponseBody, and is sent back to the page through both a JavaScript hook and the
 * bridge callback. A nested bridge class and onActivityResult cover the video-recording flow,
 * passing its result back to the page.
 */
package com.alvivel.axt.activity.teacher.stagetest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.android.alo7jwt.JWTHandler;
import com.alvivel.android.centershow.activity.CenterShowRecordingActivity;
import com.alvivel.android.centershow.event.ToNextPageEvent;
import com.alvivel.android.centershow.model.H5VideoBean;
import com.alvivel.android.centershow.util.FileUploadUtil;
import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.android.kibana.model.KibanaLogEvent;
import com.alvivel.android.recording.JsonUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.DisplayForAPI35Util;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;
import com.alvivel.record.axt.VideoRecordingCommonActivity;
import com.alvivel.record.axt.bean.EndBean;
import com.alvivel.record.axt.bean.UploadErrorResponse;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StageAssessmentHomeworkActivity extends UniversalWebViewActivity {

    /**
     * Name under which the page invokes the audio upload; the handler is registered once in
     * onCreate, after the superclass setup.
     */
    protected static final String HANDLER_UPLOAD_SING_AUDIO_FILE = "beginUploadSingAudio";

    @Override
    public void beforeSetUpWebView() {
        // A page without a URL has nothing to load, so the activity is closed.
        if (StringUtils.isEmpty(webUrl)) {
            finish();
        }
        DisplayForAPI35Util.setActivityBottomMargin(this,R.id.web_root_view);
    }

    /**
     * Appends the saved access token as a query parameter; for example "page" becomes
     * "page?accessToken=T" and "page?a=1" becomes "page?a=1&accessToken=T". An empty or null url
     * yields "".
     */
    public static String generateUrlWithToken(String url) {
        String urlWithToken = "";
        if (StringUtils.isNotEmpty(url)) {
            String accessTokenQuery = "accessToken";
            urlWithToken = StringUtils.join(new String[]{url, url.contains("?") ? "&" : "?", accessTokenQuery, "=", JWTHandler.getSavedAccessToken()});
        }
        return urlWithToken;
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerUploadAudioFileHandler();
    }

    /**
     * Sends one named log event whose extras hold the given string, used to trace each failure and
     * each result handed back to the page.
     */
    public void sendKibanaLogEvent(String name, String extra) {
        KibanaLogEvent event = DefaultKibanaLogEvent.create()
                .setName(name);
        event.setExtras(extra);
        event.send(true);
    }

    protected void registerUploadAudioFileHandler() {
        mWebView.registerHandler(HANDLER_UPLOAD_SING_AUDIO_FILE, new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                // the request carries an access token, so its content is not logged
                Log.e("UPLOAD_AUDIO", "H5 upload audio request");
                // Two ids come from the page: "id" selects the exercise in the request URL, while
                // "exerciseId" is sent as a form field.
                String recordId = JsonUtil.getStringFromJson(data, "recordId");
                String exerciseId = JsonUtil.getStringFromJson(data, "id");
                String debugExerciseId = JsonUtil.getStringFromJson(data, "exerciseId");
                String completeTime = JsonUtil.getStringFromJson(data, "completeTime");
                String text = JsonUtil.getStringFromJson(data, "text");
                String exerciseBusiness = JsonUtil.getStringFromJson(data, "exerciseBusiness");
                String accessToken = JsonUtil.getStringFromJson(data, "accessToken");
                // Without a recordId no recording can be found, so the page gets an error string
                // and nothing is uploaded.
                if (recordId == null || recordId.length() == 0) {
                    if (function != null) {
                        function.onCallBack("error: missing recordId");
                    }
                    return;
                }
                // The recordId is the UUID the recording handler stored the encoded audio under;
                // null means no such recording.
                String audioPath = recordingJsApi.recordingHandler.getEncodedADPCMByUUID(recordId);
                if (audioPath == null) {
                    String error = "error: audio file not exist";
                    if (function != null) {
                        function.onCallBack(error);
                    }
                    sendKibanaLogEvent("stage_assessment_sing_fail", error);
                    return;
                }
                File tempFile = new File(audioPath);
                // A missing or zero-length file is refused before any network call, since it would
                // upload nothing usable.
                if (!tempFile.exists() || tempFile.length() == 0) {
                    String error = "error: audio file invalid";
                    if (function != null) {
                        function.onCallBack(error);
                    }
                    sendKibanaLogEvent("stage_assessment_sing_fail", error);
                    return;
                }
                // The upload runs asynchronously; exactly one of the two callbacks below answers
                // the page.
                commitDsrExercise(accessToken, exerciseId, debugExerciseId, completeTime, tempFile, text, exerciseBusiness, new FileUploadUtil.UploadCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // On success the same JSON status goes to the page's record-sing hook, to
                        // the log and to the bridge callback, so the page gets it twice.
                        String result = setResult(true, null);
                        commJsAPI.callJSOnNativeRecordSing(result);
                        sendKibanaLogEvent("stage_assessment_sing_native_send_to_h5_success", result);
                        if (function != null) {
                            function.onCallBack(result);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        // The failure message is the server's error body, or null after a network
                        // failure; either way the page receives a status of false plus the parsed
                        // code, which may be null.
                        parseErrorResponseBody(errorMessage, new VideoRecordingCommonActivity.OnParseErrorResponseBodyCallback() {
                            @Override
                            public void onResult(String errorCode) {
                                hideLoadingDialog();
                                String errorResult = setResult(false, errorCode);
                                commJsAPI.callJSOnNativeRecordSing(errorResult);
                                sendKibanaLogEvent("stage_assessment_sing_native_send_to_h5_fail", errorResult);
                                if (function != null) {
                                    function.onCallBack(errorResult);
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Serializes an EndBean with Gson to the JSON the page expects; a null code is what the page
     * receives when no error code could be read.
     */
    private String setResult(boolean status, String code) {
        EndBean bean = new EndBean();
        bean.setStatus(status);
        bean.setCode(code);
        return new Gson().toJson(bean);

    }

    /**
     * Expects a body shaped like {"errors":[{"code":...}]} and passes on only the first error's
     * code. A parse exception, an empty body or a body without errors yields null.
     */
    private void parseErrorResponseBody(String errorMessage, VideoRecordingCommonActivity.OnParseErrorResponseBodyCallback callback) {
        if (!TextUtils.isEmpty(errorMessage)) {
            try {
                Gson gson = new Gson();
                UploadErrorResponse errorResponse = gson.fromJson(errorMessage, UploadErrorResponse.class);
                if (errorResponse != null && errorResponse.getErrors() != null && !errorResponse.getErrors().isEmpty()) {
                    String errorCode = errorResponse.getErrors().get(0).getCode();
                    if (callback != null) {
                        callback.onResult(errorCode);
                    }
                } else if (callback != null) {
                    callback.onResult(null);
                }
            } catch (Exception e) {
                Log.e("错误码解析失败：", "Parse error body failed: ", e);
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        } else if (callback != null) {
            callback.onResult(null);
        }
    }


    /**
     * Builds and sends one multipart POST for the audio file and reports the outcome through the
     * given callback. The exercise id goes into the URL path and the token into the Authorization
     * header.
     */
    private void commitDsrExercise(String accessToken, String exerciseId, String debugExerciseId, String completeTime, File tempFile, String text, String exerciseBusiness, FileUploadUtil.UploadCallback callback) {
        OkHttpClient client = new OkHttpClient();
        String fileName = tempFile.getName();
        String originUrl = "https://student-api.example";
        String extension = getExtension(fileName);
        // String.valueOf turns a null id or time into the text "null", so those two fields are
        // always present in the form.
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("exerciseId", String.valueOf(debugExerciseId)).addFormDataPart("completeTime", String.valueOf(completeTime)).addFormDataPart("text", text).addFormDataPart("exerciseBusiness", exerciseBusiness).addFormDataPart("file_ext", extension);
        // The media type follows the file extension, for example "audio/m4a" when the name has
        // none.
        RequestBody fileBody = RequestBody.create(MediaType.parse("audio/" + extension), tempFile);
        bodyBuilder.addFormDataPart("file", tempFile.getName(), fileBody);
        RequestBody body = bodyBuilder.build();
        String url = originUrl + "/api/v1/stage_assessment_result/" + exerciseId + "/commit_dsr_exercise";
        // The token used is the one the page sent in its request, not the saved token that
        // generateUrlWithToken adds to URLs.
        Request request = new Request.Builder().url(url).addHeader("Authorization", "Bearer " + accessToken).post(body).build();
        // OkHttp calls these callbacks on its own worker thread, which is why the toast below is
        // posted to the UI thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showErrorToast(getString(R.string.file_upload_failed));
                    }
                });
                // A network failure has no response body, so null is passed and
                // parseErrorResponseBody reports a null code.
                callback.onFailure(null);
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull Response response) throws IOException {
                // The body can be read only once, so it is read before branching; any non-2xx
                // status hands that body to onFailure for code parsing.
                String responseBody = response.body().string();
                if (!response.isSuccessful()) {
                    callback.onFailure(responseBody);
                } else {
                    callback.onSuccess(responseBody);
                }
            }

        });
    }

    /**
     * Takes the text after the last dot: "a.mp3" gives "mp3". A name without a dot, or whose only
     * dot is the first character like ".wav", falls back to "m4a".
     */
    private String getExtension(String fileName) {
        int lastIndexOfDot = fileName.lastIndexOf(".");
        if (lastIndexOfDot > 0) {
            return fileName.substring(lastIndexOfDot + 1);
        }
        return "m4a";
    }

    public void endSingAndDance(boolean needNext) {
        // Calls the page's endSingAndDance function with the boolean as a literal, for example
        // "endSingAndDance(true)". No return value is awaited.
        mWebView.evaluateJavascript("javascript:endSingAndDance(" + needNext + ")", null);
    }

    public static class JsBridge {
        private Activity mContext;

        public JsBridge(Activity activity) {
            mContext = activity;
        }

        /**
         * The page passes its video unit as a JSON string, as the bridge's beginSingAndDance
         * handler receives it; the WebView cannot hand a JavaScript object to a Java class.
         */
        @JavascriptInterface
        public void beginSingAndDance(final String data) {
            // JavascriptInterface methods are called on a WebView background thread, so starting
            // the activity is moved to the UI thread.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    // The page's JSON is parsed into an H5VideoBean and passed with a fixed host
                    // URL to the recording activity.
                    intent.putExtra("key_video_unit", new Gson().fromJson(data, H5VideoBean.class));
                    intent.putExtra("host_url", "https://student-api.example");
                    intent.setClass(mContext, CenterShowRecordingActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToNextPageEvent event) {
        // On this event the screen only writes a log line and does not change page.
        Log.e("HomeWrokAnswerSheetActivity", "上传完成，切换到下一页");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a "paramObj" extra are ignored; the request code is not checked, so any
        // returning activity that supplies it is forwarded.
        String paramObj = data != null ? data.getStringExtra("paramObj") : null;
        if (paramObj != null) {
            // Result code 20000 marks a finished upload; both this branch and the other pass
            // paramObj unchanged to the page's record-video hook.
            if (resultCode == 20000) {
                if (commJsAPI != null) {
                    Log.e("HomeWrokAnswerSheetActivity", "上传完成，切换到下一页");
                    commJsAPI.callJSOnNativeRecordVideo(paramObj);
                }
            } else {
                Log.e("HomeWrokAnswerSheetActivity", "返回了。。。。。。。");
                commJsAPI.callJSOnNativeRecordVideo(paramObj);
            }
        }
    }
}
