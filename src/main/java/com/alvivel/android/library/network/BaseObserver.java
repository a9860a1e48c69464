package com.alvivel.android.library.network;

import io.reactivex.disposables.Disposable;

/**
 *
 * 用于rxjava的统一返回的BaseObserver
 * 该Observer正常返回具体数据类型对象或null，发生NullPointerException时以null调用onNext，其他错误不处理。
 */
public abstract class BaseObserver<T> extends AbsObserver<T>{
    public BaseObserver() {
        super();
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        // Only NullPointerException becomes onNext(null), so subclasses must accept a null item.
        // Every other error goes to AbsObserver.onError, which logs it.
        if (e instanceof NullPointerException) {
            onNext(null);
        } else {
            super.onError(e);
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
    }
}
