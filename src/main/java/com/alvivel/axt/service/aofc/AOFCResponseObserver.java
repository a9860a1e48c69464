/*
 * Turns RxJava errors from Retrofit calls into HelperError values and hands them to a global
 * network error handler. onError wraps an HTTP error response as an AOFCHelperError carrying the
 * status code, error body text and headers, and wraps any other throwable as a plain HelperError
 * with that throwable as its cause; both go to onFail.
 */
package com.alvivel.axt.service.aofc;

import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.fragment.BaseFragment;
import com.alvivel.axt.lib.exception.HttpRequestException;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.HelperUtil;
import com.alvivel.axt.service.retrofitservice.helper.IGlobalNetworkErrorProcessor;
import com.alvivel.axt.service.retrofitservice.helper.ResponseObserver;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class AOFCResponseObserver<T> extends ResponseObserver<T> {

	public AOFCResponseObserver(IGlobalNetworkErrorProcessor networkErrorProcessor) {
		super(networkErrorProcessor);
	}

	@Override
	public void onError(Throwable e) {
		if (e instanceof HttpException) {
			Response response = ((HttpException) e).response();
			String errorBodyText = HelperUtil.getErrorBodyText(response);
			onFail(new AOFCHelperError(new HttpRequestException(response.code(), errorBodyText, response.headers().toMultimap())));
		} else {
			Exception exception = new Exception("Retrofit on failure.", e);
			HelperError<Exception> helperError = new HelperError<>(exception);
			onFail(helperError);
		}
	}

	@Override
	public void onFail(HelperError e) {
		if (!skipGlobalErrorHandle) {
			// Only a MainFrameActivity or a BaseFragment processor reacts; any other processor, or
			// a set skip flag, drops the error.
			if ((globalNetworkErrorProcessor instanceof MainFrameActivity)) {
				((MainFrameActivity) globalNetworkErrorProcessor).toastNetworkError(e);
			} else if (globalNetworkErrorProcessor instanceof BaseFragment) {
				globalNetworkErrorProcessor.globalErrorHandler(e);
			}
		}
	}
}
