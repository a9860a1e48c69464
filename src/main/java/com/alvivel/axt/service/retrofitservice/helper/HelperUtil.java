package com.alvivel.axt.service.retrofitservice.helper;

import java.io.IOException;

import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Small pieces shared by the request helpers.
 */
public class HelperUtil {

    /**
     * For requests whose answer nobody waits for (e.g. refreshing cached settings): results and
     * errors are dropped.
     */
    public static <T> Observer<T> getEmptyObserver() {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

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
            }
        };
    }

    /**
     * The text of an error answer's body; "" when there is none or it cannot be read. The body
     * can be read once only.
     */
    public static String getErrorBodyText(Response<?> response) {
        if (response == null) {
            return "";
        }
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return "";
        }
        try {
            return errorBody.string();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The body text of an answer seen by an interceptor, read from a copy so the body stays
     * readable for the caller.
     */
    public static String getErrorBodyText(okhttp3.Response response) {
        if (response == null || response.body() == null) {
            return "";
        }
        try {
            return response.peekBody(Long.MAX_VALUE).string();
        } catch (IOException e) {
            return "";
        }
    }
}
