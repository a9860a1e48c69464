/*
 * Turns stored log lines into a LogRequest and posts it through Retrofit, then decides from the
 * response whether the pending file is cleared. The Retrofit client and API are built once, when
 * the class loads, from LogCollector's base URL and API version. A static isSending flag allows
 * one request in flight; a request made meanwhile is dropped, not queued, and its lines stay on
 * disk for the next attempt. The batch is cleared on success, on a refusal with retryLater false,
 * or on an error body saying so; in other cases it is kept.
 */
package com.alvivel.logcollector.util;

import android.text.TextUtils;
import android.util.Log;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogRequest;
import com.alvivel.logcollector.model.LogResponseBody;
import com.google.gson.JsonArray;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogSender {
    private static final String LOG_TAG = LogSender.class.getSimpleName();
    /**
     * Field order matters: RETROFIT is still null when getRetrofit runs, so a client is built, and
     * getLogApi then uses it; swapping these two lines would make getLogApi call create on null.
     */
    private static Retrofit RETROFIT = getRetrofit();
    private static LogAPI LOG_API = getLogApi();
    private static volatile boolean isSending = false;

    private static Retrofit getRetrofit() {
        // The trailing slash on the base URL lets Retrofit resolve collect beneath the version
        // segment instead of replacing it.
        return RETROFIT == null ? new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(initOkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(LogCollector.getBaseUrl() + LogCollector.getApiVersion() + "/")
                .build() : RETROFIT;
    }

    private static LogAPI getLogApi() {
        return LOG_API == null ? RETROFIT.create(LogAPI.class) : LOG_API;
    }

    //init okHttpClient
    public static OkHttpClient initOkHttpClient() {
        // Every request gets a JSON Content-Type header, and redirects are not followed, so a 3xx
        // reply arrives as an HTTP error.
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        return chain.proceed(chain.request().newBuilder()
                                .addHeader("Content-Type", "application/json")
                                .build());
                    }
                })
                .followRedirects(false)
                .followSslRedirects(false)
                .build();
    }

    //send log asynchronously
    public void sendLogs(List<String> logs) {
        if (logs == null || logs.size() == 0) {
            if (LogCollector.isDebugMode()) {
                Log.w(LOG_TAG, "Nothing to send");
            }

            return;
        }

        // If no line parses as JSON, the batch could never be sent, so it is cleared rather than
        // retried.
        JsonArray events = LogCollectorUtil.listToJsonArray(logs);
        if (events.size() == 0) {
            LogPersister.clear();
            return;
        }

        LogRequest logRequest = new LogRequest();
        logRequest.setToken(LogCollector.getHostAppToken());
        logRequest.setEvents(events);

        // The check and the set happen under the class lock, so two callers cannot both start a
        // request; the flag is reset in onNext, onError and the catch below.
        synchronized (LogSender.class) {
            if (isSending) {
                if (LogCollector.isDebugMode()) {
                    Log.w(LOG_TAG, "Already sending logs, ignore this request");
                }
                return;
            }

            isSending = true;
        }

        try {
            // A call adapter made by RxJava2CallAdapterFactory.create() runs the request
            // synchronously on subscribe, so it executes on the caller's thread.
            Observable<LogResponseBody> logResponseBodyObservable = LOG_API.sendLogs(logRequest);
            logResponseBodyObservable.subscribe(new Observer<LogResponseBody>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(LogResponseBody logResponseBody) {
                    isSending = false;

                    // For a 2xx body, success or a refusal without retryLater clears the pending
                    // file, while retryLater true keeps it for the next send.
                    if (logResponseBody.isSuccess()) {
                        if (LogCollector.isDebugMode()) {
                            Log.i(LOG_TAG, "Send logs success!");
                        }

                        LogPersister.clear();
                    } else {
                        if (LogCollector.isDebugMode()) {
                            Log.e(LOG_TAG, "Send logs failure, retryLater=" + logResponseBody.isRetryLater() +
                                    " msg=" + logResponseBody.getMsg());
                        }
                        if (!logResponseBody.isRetryLater()) {
                            LogPersister.clear();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    isSending = false;

                    if (e instanceof HttpException) {
                        // For a non-2xx response the error body is parsed as a LogResponseBody;
                        // only an explicit retryLater false clears the batch, while a missing,
                        // empty or unparsable body keeps it.
                        retrofit2.Response response = ((HttpException) e).response();
                        if (response == null) {
                            e.printStackTrace();
                            return;
                        }

                        String errorText = getResponseBodyText(response.errorBody());
                        if (TextUtils.isEmpty(errorText)) {
                            e.printStackTrace();
                            return;
                        }

                        LogResponseBody logResponseBody = null;

                        try {
                            logResponseBody = LogCollector.getGson().fromJson(errorText, LogResponseBody.class);
                        } catch (Exception ex) {
                            // not a parsable response body, treat as retryable
                        }

                        if (logResponseBody != null && !logResponseBody.isRetryLater()) {
                            Log.i(LOG_TAG, "Send logs received non-2XX response, but retryLater=false, clearing this batch of logs");
                            LogPersister.clear();
                            return;
                        }

                        e.printStackTrace();
                    } else {
                        // Network and other failures do not clear anything, so the lines are sent
                        // again later.
                        if (LogCollector.isDebugMode()) {
                            Log.e(LOG_TAG, "Send logs failure");
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            isSending = false;
            e.printStackTrace();
        }
    }

    private static String getResponseBodyText(ResponseBody responseBody) {
        String error = "";
        if (responseBody == null) {
            return error;
        }

        // Reads the whole body into okio's buffer and then decodes a clone, so the source's own
        // buffer is left intact.
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try {
            source.request(Long.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            // The charset from Content-Type is used when present, and UTF-8 otherwise.
            charset = contentType.charset(charset);
        }

        if (!isOkhttpBufferPlaintext(buffer)) {
            return "(binary " + buffer.size() + " byte body)";
        }

        // A declared length of zero gives the empty string, while an unknown length of -1 still
        // reads the buffer.
        if (contentLength != 0) {
            Buffer bufferCopy = buffer.clone();
            error = bufferCopy.readString(charset);
            bufferCopy.close();
        }

        return error;
    }

    private static boolean isOkhttpBufferPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Only the first 64 bytes are copied, and at most 16 code points of them are checked;
            // a 10-byte body, for example, is tested whole.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Control characters other than whitespace mark the body as binary, so tabs and
                // newlines still pass.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // Truncated UTF-8 sequence.
            return false;
        }
    }
}
