/*
 * Turns a request Throwable into a HelperError and passes it to onFail, which forwards it to a
 * global processor unless that step is skipped or no processor is set. An HttpException becomes a
 * HelperError2 carrying the status, the error body text and the headers; any other Throwable
 * becomes a plain HelperError. Subclasses override onFail to add their own handling, and must call
 * super to keep the global step.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import android.util.Log;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.exception.HttpRequestException;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ResponseErrorProcessor {
    protected final String LOG_TAG = this.getClass().getSimpleName();
    /**
     * Read once from the app resources when the class loads; it gates the error log in onError.
     */
    protected static boolean isLogEnabled = AxtApplication.getContext().getResources().getBoolean(R.bool.log_enabled);
    protected final boolean skipGlobalErrorHandle;
    protected final IGlobalNetworkErrorProcessor globalNetworkErrorProcessor;

    public ResponseErrorProcessor() {
        this(null, true);
    }

    public ResponseErrorProcessor(IGlobalNetworkErrorProcessor globalNetworkErrorProcessor) {
        this(globalNetworkErrorProcessor, false);
    }

    public ResponseErrorProcessor(IGlobalNetworkErrorProcessor globalNetworkErrorProcessor, boolean skipGlobalErrorHandle) {
        this.globalNetworkErrorProcessor = globalNetworkErrorProcessor;
        this.skipGlobalErrorHandle = skipGlobalErrorHandle;
    }

    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            Response response = ((HttpException) e).response();
            String content = HelperUtil.getErrorBodyText(response);

            if (isLogEnabled) {
                Log.e(LOG_TAG, "retrofit====  API return error. Error code: " + response.code() + ", error message: " + content);
            }
            onFail(new HelperError2(new HttpRequestException(response.code(), content, response.headers().toMultimap())));
        } else {
            onFail(new HelperError(new Exception("Retrofit on failure.", e)));
        }
    }

    public void onFail(HelperError error) {
        // Both checks are needed: the no-argument constructor sets the skip flag, and the
        // single-argument constructor may still receive null, as UploadHelper's
        // ResponseObserver(null) does.
        if (!skipGlobalErrorHandle && globalNetworkErrorProcessor != null) {
            globalNetworkErrorProcessor.globalErrorHandler(error);
        }

    }

}
