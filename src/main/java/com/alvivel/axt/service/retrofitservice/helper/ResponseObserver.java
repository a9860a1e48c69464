/*
 * Adapts ResponseErrorProcessor to RxJava as both an Observer and a SingleObserver, so one
 * subclass can subscribe to either an Observable or a Single. Each value, or the single result,
 * goes to onSuccess, and errors go through onError to onFail.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<T> extends ResponseErrorProcessor implements Observer<T>, SingleObserver<T> {

    public ResponseObserver(IGlobalNetworkErrorProcessor globalNetworkErrorProcessor) {
        super(globalNetworkErrorProcessor);
    }

    public ResponseObserver(IGlobalNetworkErrorProcessor globalNetworkErrorProcessor, boolean skipGlobalErrorHandle) {
        super(globalNetworkErrorProcessor, skipGlobalErrorHandle);
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onFail(HelperError error) {
        super.onFail(error);
    }

    /**
     * The Disposable is not kept and completion does nothing, so only values and errors are
     * reported.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {

    }

    @Override
    public abstract void onSuccess(T data);
}
