/*
 * Base for helpers that send Retrofit calls asynchronously and deliver results through RxJava
 * observers. T is the raw body type and RE the processed result. Each request runs the
 * beforeRequest hook and is enqueued. Every response then goes through receivedResponse and then
 * the success or error hook. A successful body is mapped by an optional function and delivered to
 * succObserver. Failed responses and transport failures both become a HelperError and go to
 * errorObserver, or else to a global observer supplied by the caller.
 */
package com.alvivel.android.library.helper;

import android.util.Log;

import com.alvivel.android.library.exception.HttpRequestException;
import com.alvivel.android.library.network.IGlobalNetworkErrorHandler;
import com.alvivel.android.utils.common.BaseUtil;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbsHelper<T, RE, S> {
    protected final String LOG_TAG = this.getClass().getSimpleName();
    /**
     * Static and read once at class load, so it is shared by every subclass and instance.
     */
    protected static boolean isLogEnabled = BaseUtil.isDebugMode();
    /**
     * Used only as a fallback source of a global error observer when errorObserver is null.
     */
    protected Object caller;
    protected Observer<RE> succObserver;
    protected Observer<HelperError> errorObserver;

    protected abstract S getApiService();

    public AbsHelper() {
    }

    public AbsHelper(Observer<RE> succOb, Observer<HelperError> error, Object caller) {
        this.succObserver = succOb;
        this.errorObserver = error;
        this.caller = caller;
    }

    /**
     * The shorter overloads pass null processors and do not skip the global error path.
     */
    protected void sendRequest(Call call) {
        sendRequest(call, null);
    }

    protected void sendRequest(Call call, Function<T, RE> succProcess) {
        sendRequest(call, succProcess, null);
    }

    protected void sendRequest(Call call, Function<T, RE> succProcess, Function<HelperError, HelperError> errorProcess) {
        sendRequest(call, succProcess, errorProcess, false);
    }

    /**
     * Only 2xx responses reach the success path; any other HTTP status is handled as an error.
     * Exceptions before a response arrives go to onFailure. The method name is lower-cased for
     * logging and is empty when the request is null.
     */
    protected void sendRequest(final Call call, final Function<T, RE> succProcess,
                               final Function<HelperError, HelperError> errorProcess, final boolean isSkipGlobalError) {
        final Request request = call.request();
        beforeRequest(call);
        final String method = request != null ? request.method().toLowerCase() : "";
        call.enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) {
                if (isLogEnabled) {
                    Log.e(LOG_TAG, "request url == " + method + " = " + response.raw().toString());
                }

                receivedResponse(call, response);
                if (response.isSuccessful()) {
                    Object body = response.body();
                    if (body != null && isLogEnabled) {
                        Log.e(LOG_TAG, "retrofit====  Get response successfully. Response: " + body.toString());
                    }
                    responseSuccess(call, response);
                    // A null succProcess passes the body through unchanged. With a null
                    // succObserver nothing subscribes, so the body is dropped.
                    HelperCallback helperCallback = new HelperCallback<>(succProcess, succObserver);
                    helperCallback.call(body);
                } else {
                    // The error body is read once here, before the responseError hook, and its
                    // text is passed on to generateHelperError.
                    String errorBodyStr = retrieveErrorBodyString(response);
                    responseError(call, response);
                    HelperError helperError = generateHelperError(response, errorBodyStr);
                    processError(errorProcess, errorObserver, helperError, isSkipGlobalError);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                responseFailure(call, t);
                // The throwable becomes the cause of the wrapper, so HelperError reports the
                // throwable's message.
                Exception exception = new Exception("Retrofit on failure.", t);
                HelperError helperError = new HelperError(exception);
                processError(errorProcess, errorObserver, helperError, isSkipGlobalError);
            }
        });
    }

    protected void responseSuccess(Call call, Response response) {
    }

    protected void responseFailure(Call call, Throwable t) {
    }

    protected void responseError(Call call, Response response) {
    }

    protected void receivedResponse(Call call, Response response) {

    }

    protected void beforeRequest(Call call) {

    }

    /**
     * A 404 response becomes HttpRequestException(404, body text, headers), giving a HelperError
     * whose HTTP code is 404.
     */
    protected HelperError generateHelperError(Response response, String errorBodyStr) {
        Exception exception = new HttpRequestException(response.code(), errorBodyStr, response.headers().toMultimap());
        return new HelperError(exception);
    }

    /**
     * Returns "" when there is no error body or when reading it throws.
     */
    protected String retrieveErrorBodyString(Response response) {
        String errorBodyStr = "";
        try {
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                errorBodyStr = responseBody.string();
            }

            if (isLogEnabled) {
                Log.e(LOG_TAG, "retrofit====  API return error. Error code: " + response.code() +
                        ", error message " + errorBodyStr);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            if (isLogEnabled) {
                Log.e(LOG_TAG, "retrofit====  Get error body string error.");
            }
        }
        return errorBodyStr;
    }

    /**
     * An errorObserver, when present, receives the error. If it is null, skipping is off and a
     * caller exists, the error goes to the caller's global observer, or is dropped when the caller
     * gives none. If it is null and either skipping is on or there is no caller, it falls through
     * to a HelperCallback with no observer, which subscribes nothing.
     */
    private void processError(Function<HelperError, HelperError> errorProcess, Observer<HelperError> errorObserver,
                              HelperError helperError, boolean isSkipGlobalError) {
        if (errorObserver == null) {
            if (!isSkipGlobalError && this.caller != null) {
                Observer globalErrorObserver = null;
                if (caller instanceof IGlobalNetworkErrorHandler) {
                    globalErrorObserver = ((IGlobalNetworkErrorHandler) caller).getGlobalErrorObserver();
                } else if (isLogEnabled) {
                    Log.w(LOG_TAG, "caller NOT instanceof  IGlobalNetworkErrorHandler");
                }
                if (globalErrorObserver != null) {
                    HelperCallback errorCallback = new HelperCallback<>(errorProcess, globalErrorObserver);
                    errorCallback.call(helperError);
                }
                return;
            }
        }
        HelperCallback errorHelperCallback = new HelperCallback<>(errorProcess, errorObserver);
        errorHelperCallback.call(helperError);
    }
}
