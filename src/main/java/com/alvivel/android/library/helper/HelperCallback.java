/*
 * Delivers a single value to an observer on the Android main thread after passing it through a
 * mapping function. When no function is given, the function is an unchecked cast that returns the
 * value unchanged. The value is wrapped in a one-item observable that is built on each call.
 */
package com.alvivel.android.library.helper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

public class HelperCallback<T, R> implements HelperInnerCallback<T> {

    private Observer<R> observer;
    private Function<T, R> function;

    /**
     * A null function is replaced with an identity cast, so function is non-null once constructed.
     */
    public HelperCallback(Function<T, R> function, Observer<R> observer) {
        this.function = function;
        this.observer = observer;
        if (function == null) {
            this.function = new Function<T, R>() {
                @Override
                public R apply(T t) throws Exception {
                    return (R) t;
                }
            };
        }
    }

    @Override
    public void call(final T t) {
        if (function == null && observer == null) {
            return;
        }
        if (function == null) {
            initDefaultFunction();
        }
        // Emits the value and then completes. With no subscribeOn, the map runs on the calling
        // thread; only delivery moves to the main thread. A null value, or a mapping that throws,
        // reaches the observer as onError under RxJava 2 rules.
        Observable<R> observable = Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                emitter.onNext(t);
                emitter.onComplete();
            }
        }).map(this.function).observeOn(AndroidSchedulers.mainThread());
        // The observable is cold, so without an observer neither emission nor mapping happens.
        if (observer != null) {
            observable.subscribe(observer);
        }
    }

    private void initDefaultFunction() {
        function = new Function<T, R>() {
            @Override
            public R apply(T t) throws Exception {
                return (R) t;
            }
        };
    }


}
