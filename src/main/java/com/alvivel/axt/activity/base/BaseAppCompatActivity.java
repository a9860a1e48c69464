/*
 * Gives screens a shared request pipeline. Each doHttpRequest form subscribes on the io scheduler,
 * delivers results on the main thread and adds its subscription to disposableContainer. It then
 * maps the Rx callbacks onto an HttpCallbackAdapter through start, complete and fail, which also
 * show or hide the progress dialog when showProgress is true. All subscriptions are disposed in
 * onDestroy, so results stop arriving once the screen is gone. A pull-to-refresh only resets page
 * to 1; nothing in this class advances it.
 */
package com.alvivel.axt.activity.base;

import android.os.Bundle;
import android.view.View;

import com.alvivel.axt.service.retrofitservice.helper.HttpExceptionHandler;
import com.alvivel.axt.service.retrofitservice.helper.IHelperError;
import com.alvivel.axt.view.pulltorefresh.PtrBaseActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the newer screens: the title-bar frame (which a screen with its own toolbar hides
 * through showTitleBarLayout), paged pull-to-refresh, a loading dialog, and doHttpRequest, which
 * runs a request off the main thread and reports to an HttpCallbackAdapter.
 */
public abstract class BaseAppCompatActivity extends PtrBaseActivity {

    /**
     * This field is static and not final, so changing it changes the default page size for every
     * screen.
     */
    protected static int DEFAULT_PAGING_SIZE = 20;
    /**
     * Next page to load, from 1. A pull-to-refresh puts it back to 1.
     */
    protected int page = 1;

    protected HttpExceptionHandler httpExceptionHandler;
    /**
     * Requests started here are disposed with the screen.
     */
    protected CompositeDisposable disposableContainer = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The handler is created before super.onCreate, so it is already set while the parent's
        // onCreate runs.
        httpExceptionHandler = new HttpExceptionHandler(this);
        super.onCreate(savedInstanceState);
        // The hook is read after the parent's setup; a screen whose layout has no title frame
        // leaves titleLayout null and skips this step.
        if (titleLayout != null && !showTitleBarLayout()) {
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Screens that draw their own toolbar return false to hide the frame's title bar.
     */
    protected boolean showTitleBarLayout() {
        return true;
    }

    protected void handleBackClick(View backView) {
        if (backView != null) {
            // A tap on the given view acts like the system back key; passing null leaves nothing
            // wired.
            backView.setOnClickListener(v -> onBackPressed());
        }
    }

    @Override
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
        // Only the counter is reset here; the parent's onPtrRefreshBegin is not called.
        page = 1;
    }

    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void hideProgressDialog() {
        hideLoadingDialog();
    }

    public <T> void doHttpRequest(Observable<T> observable, HttpCallbackAdapter<T> callback) {
        doHttpRequest(observable, false, callback);
    }

    /**
     * For an Observable, onSuccess is called once per item, so a stream of three items calls it
     * three times. It ends in exactly one of complete or fail, since Rx never signals both
     * onComplete and onError.
     */
    public <T> void doHttpRequest(Observable<T> observable, boolean showProgress, HttpCallbackAdapter<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is stored before start runs, so onDestroy can cancel it
                        // even while the request is still in flight.
                        disposableContainer.add(d);
                        start(showProgress, callback);
                    }

                    @Override
                    public void onNext(T t) {
                        callback.onSuccess(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(showProgress, callback, e);
                    }

                    @Override
                    public void onComplete() {
                        complete(showProgress, callback);
                    }
                });
    }

    public <T> void doHttpRequest(Single<T> single, HttpCallbackAdapter<T> callback) {
        doHttpRequest(single, false, callback);
    }

    /**
     * A Single reports onSuccess and then onComplete.
     */
    public <T> void doHttpRequest(Single<T> single, boolean showProgress, HttpCallbackAdapter<T> callback) {
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableContainer.add(d);
                        start(showProgress, callback);
                    }

                    @Override
                    public void onSuccess(T t) {
                        callback.onSuccess(t);
                        // complete follows the single value, so Single callers see the same
                        // onStart, onSuccess, onComplete order as an Observable that emits one
                        // item.
                        complete(showProgress, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(showProgress, callback, e);
                    }
                });
    }

    public void doHttpRequest(Completable completable, HttpCallbackAdapter<?> callback) {
        doHttpRequest(completable, false, callback);
    }

    /**
     * A Completable carries no value, so the callback's onSuccess is never called, which is why
     * any payload type is accepted.
     */
    public void doHttpRequest(Completable completable, boolean showProgress, HttpCallbackAdapter<?> callback) {
        completable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableContainer.add(d);
                        start(showProgress, callback);
                    }

                    @Override
                    public void onComplete() {
                        complete(showProgress, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        fail(showProgress, callback, e);
                    }
                });
    }

    private void start(boolean showProgress, HttpCallbackAdapter<?> callback) {
        if (showProgress) {
            showProgressDialog();
        }
        callback.onStart();
    }

    private void complete(boolean showProgress, HttpCallbackAdapter<?> callback) {
        if (showProgress) {
            hideProgressDialog();
        }
        callback.onComplete();
    }

    /**
     * fail hides the dialog like complete does but calls onError instead of onComplete, so for a
     * given request a callback sees only one of the two.
     */
    private void fail(boolean showProgress, HttpCallbackAdapter<?> callback, Throwable e) {
        if (showProgress) {
            hideProgressDialog();
        }
        // The raw Throwable is converted before the callback sees it, so overrides of onError
        // always receive an IHelperError.
        callback.onError(HttpExceptionHandler.convert2HelpError(e));
    }

    @Override
    protected void onDestroy() {
        // Disposal comes before super.onDestroy. A disposed CompositeDisposable also disposes
        // anything added to it later, so a request started after this point is cancelled at once.
        disposableContainer.dispose();
        super.onDestroy();
    }

    /**
     * Callbacks of doHttpRequest, all on the main thread. The default error handling shows the
     * server's message.
     */
    public class HttpCallbackAdapter<T> {
        public void onStart() {
        }

        public void onSuccess(T data) {
        }

        /**
         * HttpCallbackAdapter is an inner class, so each instance belongs to a screen and this
         * default error handling uses that screen's httpExceptionHandler.
         */
        public void onError(IHelperError error) {
            httpExceptionHandler.handleHttpError(error);
        }

        public void onComplete() {
        }
    }
}
