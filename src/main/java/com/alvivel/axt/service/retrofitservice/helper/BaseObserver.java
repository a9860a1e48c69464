package com.alvivel.axt.service.retrofitservice.helper;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

public abstract class BaseObserver<T> extends AbsObserver<T> {

	@Override
	public void onSubscribe(Disposable d) {
		super.onSubscribe(d);
	}

	@Override
	public void onError(Throwable e) {
		// RxJava 2 signals a null item as NullPointerException; that is delivered as onNext(null).
		// All other errors go to the app's RxJava error handler.
		if (e instanceof NullPointerException) {
			onNext(null);
		} else {
			RxJavaPlugins.onError(e);
		}
	}

	@Override
	public void onComplete() {
		super.onComplete();
	}

	@Override
	public abstract void onNext(T value);

}
