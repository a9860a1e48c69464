package com.alvivel.android.library.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer where only onNext must be written; errors are logged, the other events ignored.
 */
public abstract class AbsObserver<T> implements Observer<T> {

    public AbsObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        Log.e(getClass().getSimpleName(), "onError", e);
    }

    @Override
    public void onComplete() {
    }
}
