/*
 * Polls the server for a homework template result by id until the result is finished, then
 * dispatches it; otherwise it dispatches a HelperError carrying a status code, always on the UI
 * thread. Each poll stores the parsed result. An unfinished result schedules another poll after
 * the server's X-REPOLL-AFTER seconds, or after 2000 ms, through a single-thread executor and a
 * one-shot Timer. A 401 triggers an upload-token refresh through InformationHelper, whose success
 * and failure events both call getVideoUrl again, so the counters getVideoTimes and getTokenTimes
 * are what end the loop. Call setVideoId before getVideoUrl.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.axt.AXT;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.ext.Dispatcher;
import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.manager.HomeworkTemplateResultManager;
import com.alvivel.axt.manager.KeyValueCacheManager;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.HomeworkTemplateResult;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoHelper extends AxtBaseHelper {

    /**
     * Code reported for failures that have no HTTP status of their own: a transport failure, a
     * result that cannot be read, a result still unfinished at the poll limit, or a finished
     * result without a resource URL.
     */
    public static final int GET_VIDEO_ERROR = 530;
    private static final String GET_TOKEN_SUCC = "GET_TOKEN_SUCC";
    private static final String GET_TOKEN_FAILED = "GET_TOKEN_FAILED";
    private static final String HEAD_CONTENT_TYPE = "Content-Type";
    private static final String HEAD_RETRY_INTERVAL = "X-REPOLL-AFTER";
    private static final int DEFAULT_RETRY_INTERVAL = 2000;
    private static final int GET_VIDEO_TIMES_THRESHOLD = 5;
    private static final int GET_TOKEN_TIMES_THRESHOLD = 3;
    private static final String VIDEO_URL =
            CommonApplication.getMetaData("current_upload_url") + "/template_results/";

    /**
     * One thread per helper instance; it only starts Timers, so the actual wait happens on each
     * Timer's own thread.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(1);

    private int getVideoTimes;
    private int getTokenTimes;

    private String videoId;

    public VideoHelper setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    public void getVideoUrl() {
        // The cached upload token is read afresh on each poll, so the next call uses a token
        // stored by a refresh.
        String token = KeyValueCacheManager.getInstance().getUploadToken();
        LoadResourceHelper.getLoadResourceApiService().loadVideo(VIDEO_URL + videoId, token).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int code = response.code();
                // A 401 in this branch starts a token refresh, and the refresh's success or
                // failure event both re-enter getVideoUrl. Any other status is reported as an
                // error.
                if (response.errorBody() != null || response.body() == null) {
                    if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // 如果获取 token 因为 token 过期, 需要重新获取存储.
                        getTokenTimes++;
                        // Because the check is >, the first three 401s each start a refresh and
                        // the fourth reports the 401.
                        if (isGetTokenTimesOverThreshold()) {
                            dispatchError(code, StringUtils.EMPTY);
                        } else {
                            InformationHelper helper = HelperCenter.get(InformationHelper.class, VideoHelper.this, GET_TOKEN_SUCC);
                            helper.setErrorCallbackEvent(GET_TOKEN_FAILED);
                            helper.getUploadToken();
                        }
                    } else {
                        dispatchError(code, StringUtils.EMPTY);
                    }
                } else {
                    if (isHTMLContentType(response)) {
                        // The body is closed because this path never reads it.
                        response.body().close();
                        dispatchError(code, StringUtils.EMPTY);
                    } else {
                        try {
                            String videoResult = response.body().string();
                            HomeworkTemplateResult homeworkTemplateResult = AXT.getGson().fromJson(videoResult, HomeworkTemplateResult.class);
                            HomeworkTemplateResultManager.getInstance().createOrUpdate(homeworkTemplateResult);
                            // The result is stored before its state is checked, so unfinished
                            // results are saved too.
                            if (homeworkTemplateResult.isFinishedState()) {
                                if (StringUtils.isNotBlank(homeworkTemplateResult.getResourceUrl())) {
                                    dispatch(homeworkTemplateResult);
                                } else {
                                    dispatchError(GET_VIDEO_ERROR, StringUtils.EMPTY);
                                }
                            } else {
                                // 超过获取次数约束，不再获取，抛出错误
                                getVideoTimes++;
                                if (isGetVideoTimesOverThreshold()) {
                                    dispatchError(GET_VIDEO_ERROR, StringUtils.EMPTY);
                                } else {
                                    // 通过线程池延时重试
                                    String reTryIntervalString = response.headers().get(HEAD_RETRY_INTERVAL);
                                    // X-REPOLL-AFTER is read as whole seconds: for example, "3"
                                    // gives 3000 ms, and a missing or blank header gives the 2000
                                    // ms default.
                                    int retryInterval = StringUtils.isNotBlank(reTryIntervalString) ? Integer.valueOf(reTryIntervalString) * 1000 : DEFAULT_RETRY_INTERVAL;
                                    retryToGetVideo(retryInterval);
                                }
                            }
                        } catch (IllegalStateException | JsonSyntaxException | IOException e) {
                            // Reading the body, parsing it, or checking the parsed result failed,
                            // and the failure is reported as GET_VIDEO_ERROR.
                            dispatchError(GET_VIDEO_ERROR, StringUtils.EMPTY);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A transport failure carries no status code, so GET_VIDEO_ERROR is used.
                dispatchError(GET_VIDEO_ERROR, StringUtils.EMPTY);
            }
        });
    }

    private void retryToGetVideo(final int delay) {
        getExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                // The Timer delays the next poll by the given delay. The Timer is cancelled after
                // its single run.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        getVideoUrl();
                        // getVideoUrl only enqueues the request, so cancelling right after it does
                        // not cut the poll short; it ends the Timer's thread.
                        timer.cancel();
                    }
                }, delay);
            }
        });
    }

    public ExecutorService getExecutorService() {
        return executor;
    }

    @OnEvent(GET_TOKEN_SUCC)
    void getTokenSucc(DataMap dataMap) {
        getVideoUrl();
    }

    @OnEvent(GET_TOKEN_FAILED)
    void getTokenFailed(final HelperError error) {
        // A failed refresh also polls again; the next 401 moves getTokenTimes closer to its limit.
        getVideoUrl();
    }

    /*
    获取 token 的次数超过阈值后不再重试
     */
    private boolean isGetTokenTimesOverThreshold() {
        return getTokenTimes > GET_TOKEN_TIMES_THRESHOLD;
    }

    /*
     轮询视频结果的次数达到阈值后结束重试
     */
    private boolean isGetVideoTimesOverThreshold() {
        return getVideoTimes >= GET_VIDEO_TIMES_THRESHOLD;
    }


    private HelperError createHelperError(int errorCode, String errorBody) {
        HelperError helperError = new HelperError(new Exception(errorBody));
        helperError.setHttpcode(errorCode);
        return helperError;
    }

    private void dispatch(HomeworkTemplateResult homeworkTemplateResult) {
        dispatch(getCallbackEvent(), homeworkTemplateResult);
    }

    private void dispatchError(int errorCode, String errorBody) {
        dispatch(getErrorCallbackEvent(), createHelperError(errorCode, errorBody));
    }

    public void dispatch(final String event, final Object... data) {
        AXT.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, with the target object read at that moment.
                Dispatcher.dispatch(VideoHelper.this.getTargetObject(), event, data);
            }
        });
    }

    private boolean isHTMLContentType(Response<ResponseBody> response) {
        // Only a Content-Type equal to text/html, ignoring case, counts; a value that carries
        // parameters does not match.
        return response.headers().get(HEAD_CONTENT_TYPE) != null &&
                StringUtils.equalsIgnoreCase(response.headers().get(HEAD_CONTENT_TYPE), "text/html");
    }
}
