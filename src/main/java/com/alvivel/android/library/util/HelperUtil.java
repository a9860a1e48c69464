package com.alvivel.android.library.util;

import android.util.Log;

import java.io.IOException;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Small helpers for the request helpers.
 */
public class HelperUtil {

    private static final String TAG = "HelperUtil";

    /** For fire-and-forget calls: ignores the result, logs a failure. */
    public static CompletableObserver getEmptyCompletableObserver() {
        return new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "request failed", e);
            }
        };
    }

    /**
     * The error body of an OkHttp response as text, read from a copy so the response stays
     * readable; "" when there is none.
     */
    public static String getErrorBodyText(okhttp3.Response response) {
        try {
            ResponseBody body = response.peekBody(Long.MAX_VALUE);
            return body == null ? "" : body.string();
        } catch (IOException e) {
            Log.e(TAG, "can't read the error body", e);
            return "";
        }
    }

    /** The error body of a Retrofit response as text; "" when there is none. */
    public static String getErrorBodyText(retrofit2.Response<?> response) {
        if (response == null || response.errorBody() == null) {
            return "";
        }
        try {
            return response.errorBody().string();
        } catch (IOException e) {
            Log.e(TAG, "can't read the error body", e);
            return "";
        }
    }
}
