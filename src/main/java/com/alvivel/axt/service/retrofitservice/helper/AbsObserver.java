package com.alvivel.axt.service.retrofitservice.helper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer that keeps its subscription so it can be cancelled; completion does nothing.
 */
public abstract class AbsObserver<T> implements Observer<T> {

    protected Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onComplete() {
    }

    public void dispose() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
