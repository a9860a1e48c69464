/*
 * Adapts an RxJava Completable to the error handling of ResponseErrorProcessor. Completion, which
 * carries no body, counts as success and calls onSuccess. Errors and failures go to the
 * processor's own handlers.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

//空返回体也作为成功条件
public abstract class EmptyResponseObserver extends ResponseErrorProcessor
        implements CompletableObserver {

    public EmptyResponseObserver(IGlobalNetworkErrorProcessor globalErrorProcessor) {
        super(globalErrorProcessor);
    }

    public EmptyResponseObserver(IGlobalNetworkErrorProcessor globalErrorProcessor, boolean inList) {
        super(globalErrorProcessor, inList);
    }

    @Override
    public void onSubscribe(Disposable d) {}

    @Override
    public void onComplete() {
        onSuccess();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onFail(HelperError helperError) {
        super.onFail(helperError);
    }

    public abstract void onSuccess();
}
