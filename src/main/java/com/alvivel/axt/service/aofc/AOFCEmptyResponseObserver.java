/*
 * Adapts a Completable request to the app's error handling: completion is forwarded to the
 * subclass's onSuccess, and any error is turned into a HelperError and passed to onFail. An HTTP
 * failure becomes an AOFCHelperError carrying the status code, the error body text and the
 * headers, so the server's error code can be read from it. Any other throwable is wrapped in a
 * plain HelperError. The default onFail hands the error to the global processor unless
 * skipGlobalErrorHandle is set.
 */
package com.alvivel.axt.service.aofc;

import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.fragment.BaseFragment;
import com.alvivel.axt.lib.exception.HttpRequestException;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HelperUtil;
import com.alvivel.axt.service.retrofitservice.helper.IGlobalNetworkErrorProcessor;
import com.alvivel.axt.service.retrofitservice.helper.ResponseErrorProcessor;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class AOFCEmptyResponseObserver extends ResponseErrorProcessor implements CompletableObserver {

    public AOFCEmptyResponseObserver() {
        super();
    }

    public AOFCEmptyResponseObserver(IGlobalNetworkErrorProcessor globalNetworkErrorProcessor) {
        super(globalNetworkErrorProcessor);
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onComplete() {
        onSuccess();
    }

    @Override
    public void onError(Throwable ex) {
        if (ex instanceof HttpException) {
            HttpException httpException = (HttpException) ex;
            Response<?> response = httpException.response();
            String errorBody = HelperUtil.getErrorBodyText(response);
            onFail(new AOFCHelperError(new HttpRequestException(response.code(), errorBody, response.headers().toMultimap())));
        } else {
            onFail(new HelperError(new Exception("Retrofit on failure.", ex)));
        }
    }

    @Override
    public void onFail(HelperError error) {
        if (!skipGlobalErrorHandle) {
            // Only a MainFrameActivity or a BaseFragment processor reacts; any other processor, or
            // a null one, leaves the error to subclasses that override onFail.
            if (globalNetworkErrorProcessor instanceof MainFrameActivity) {
                ((MainFrameActivity) globalNetworkErrorProcessor).toastNetworkError(error);
            } else if (globalNetworkErrorProcessor instanceof BaseFragment) {
                globalNetworkErrorProcessor.globalErrorHandler(error);
            }
        }
    }

    public abstract void onSuccess();

}
