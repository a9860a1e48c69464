/*
 * Runs an HTTP GET against the chosen environment's sign endpoint and turns the JSON body into a
 * SignResult. fetchSignAsync does one fetch; startSignRefreshScheduler then repeats it every
 * twenty minutes with the same callback, and shutdown stops that schedule. The latest result and
 * the first-fetch flag are shared by all fetch threads. A non-200 response, or any exception
 * thrown during a fetch, goes to onSignError instead.
 */
package com.alvivel.android.lanvatia;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Fetches the Lanvatia sign over HTTP. The first success goes to onSignResult and later ones go to
 * onSignUpdated. Every fetch runs, and calls back, on its own new thread.
 */
public class SignService {

    private static final String TAG = "SignService";
    /**
     * Created only by startSignRefreshScheduler and null until then.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Written by each successful fetch; within this class it is read only for the log line and the
     * callback.
     */
    private SignResult currentSignResult;
    /**
     * Set only after onSignResult returns, so failed fetches leave it false and the next success
     * is still delivered as the first.
     */
    private boolean isFirstSignFetched = false;
    /**
     * Used both as the initial delay and as the gap between refreshes.
     */
    private static final long REFRESH_INTERVAL_MINUTES = 20;
    private final Config.Environment environment;

    public SignService(Config.Environment environment) {
        this.environment = environment;
    }

    /**
     * 外部调用启动签名获取
     * 首次拉取后只在第一次触发初始化流程
     */
    public void fetchSignAsync(SignResultCallback callback) {
        fetchSign(callback);
    }

    /**
     * 启动定时任务，每20分钟获取一次签名
     */
    public void startSignRefreshScheduler(SignResultCallback callback) {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // fetchSign returns as soon as its thread starts, so the delay counts from each launch.
        // Refreshes therefore start roughly every 20 minutes, however long a fetch takes.
        scheduler.scheduleWithFixedDelay(() -> fetchSign(callback), REFRESH_INTERVAL_MINUTES, REFRESH_INTERVAL_MINUTES, TimeUnit.MINUTES);
    }

    /**
     * 获取签名的核心方法
     */
    private void fetchSign(SignResultCallback callback) {
        new Thread(() -> {
            try {
                String apiUrl = Config.getApiUrl(environment);
                Log.d(TAG, "Fetching sign from API: " + apiUrl);
                URL url = new URL(apiUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                urlConnection.setRequestMethod("GET");

                int responseCode = urlConnection.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Lines are joined without separators, which a JSON body tolerates.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();

                    // 解析JSON
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // optString returns an empty string for an absent key instead of throwing, so
                    // a body with missing fields still yields a SignResult.
                    String applicationId = jsonObject.optString("applicationId");
                    String sig = jsonObject.optString("sig");
                    String timestamp = jsonObject.optString("timestamp");
                    String alg = jsonObject.optString("alg");

                    // 更新当前签名结果
                    currentSignResult = new SignResult(applicationId, sig, timestamp, alg);
                    Log.d(TAG, "Sign fetched successfully: " + currentSignResult);

                    // 初始化或更新
                    if (callback != null) {
                        // Inside the lambda, this is the SignService, so two fetch threads cannot
                        // both see the flag false and both call onSignResult.
                        synchronized (this) {
                        if (!isFirstSignFetched) {
                            // 第一次调用 onSignResult
                            callback.onSignResult(currentSignResult);
                            // If onSignResult throws, the flag stays false and the outer catch
                            // reports the exception through onSignError.
                            isFirstSignFetched = true;
                        } else {
                            // 后续调用 onSignUpdated
                            callback.onSignUpdated(currentSignResult);
                        }
                        }
                    }
                } else {
                    String errorMsg = "Failed to fetch sign. HTTP error code: " + responseCode;
                    Log.e(TAG, errorMsg);
                    if (callback != null) callback.onSignError(errorMsg);
                }
                } finally {
                    // Disconnects after both the success path and a non-200 response.
                    urlConnection.disconnect();
                }
            } catch (Exception e) {
                // Covers bad URLs, I/O failures, malformed JSON and exceptions thrown by the
                // callbacks. A null exception message gives "Error fetching sign: null".
                String errorMsg = "Error fetching sign: " + e.getMessage();
                Log.e(TAG, errorMsg);
                if (callback != null) callback.onSignError(errorMsg);
            }
        }).start();
    }

    /**
     * 停止定时任务
     */
    public void shutdown() {
        // Does nothing if the scheduler was never started or is already shut down. Fetch threads
        // already launched still finish and may call back.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
            Log.d(TAG, "SignService scheduler shut down.");
        }
    }

    /**
     * 签名结果回调
     */
    public interface SignResultCallback {
        /**
         * Called once, for the first successful fetch.
         */
        void onSignResult(SignResult result);
        /**
         * Receives the HTTP status text or the exception message from any failed fetch, whether
         * first or scheduled.
         */
        void onSignError(String errorMessage);
        void onSignUpdated(SignResult updatedResult);
    }
}
