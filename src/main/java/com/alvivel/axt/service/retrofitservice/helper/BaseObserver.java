package com.alvivel.axt.service.retrofitservice.helper;

import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> extends AbsObserver<T> {

	@Override
	public void onSubscribe(Disposable d) {
		super.onSubscribe(d);
	}

	@Override
	public void onError(Throwable e) {
		// RxJava 2 signals a null item as NullPointerException; that is delivered as onNext(null).
		// All other errors are ignored here.
		if (e instanceof NullPointerException) {
			onNext(null);
		}
	}

	@Override
	public void onComplete() {
		super.onComplete();
	}

	@Override
	public abstract void onNext(T value);

}
