/*
 * Builds RxJava transformers that tie a page's loading dialog to the lifetime of an Observable,
 * Single or Completable. Each factory shows the dialog as soon as it is called, not when the
 * stream is subscribed. The returned transformer hides the dialog when the stream completes or
 * errors. The three methods differ only in the stream type they accept.
 */
package com.alvivel.axt.utils;

import com.alvivel.axt.host.IPageHost;

import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ProgressUtil {

    public static <T> ObservableTransformer<T, T> applyProgressBar(final IPageHost activity,
            final boolean cancellable) {
        // The dialog appears when the transformer is built, typically while the chain is composed;
        // cancellable is passed straight to the host, which decides whether the user may dismiss
        // it.
        activity.showLoadingDialog(cancellable);
        return new ObservableTransformer<T, T>() {
            @Override
            public Observable<T> apply(Observable<T> observable) {
                return observable.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                                 .doOnTerminate(new Action() {
                                     @Override
                                     public void run() throws Exception {
                                         // A finishing activity is skipped, so the dialog is left
                                         // alone while the page is being torn down.
                                         if(!activity.getActivity().isFinishing()) {
                                             activity.hideLoadingDialog();
                                         }
                                     }
                                 })
                                 .doOnSubscribe(new Consumer<Disposable>() {
                                     @Override
                                     public void accept(Disposable disposable) throws Exception {

                                     }
                                 });
            }
        };
    }

    public static <T> SingleTransformer<T, T> applyProgressBarForSingle(final IPageHost activity, final boolean cancellable) {
        // Same contract as applyProgressBar, applied to a Single: success and error both hide the
        // dialog.
        activity.showLoadingDialog(cancellable);
        return (SingleTransformer<T, T>) single -> single.doOnSubscribe(disposable -> {
        })
                .doOnTerminate(() -> {
                    if (!activity.getActivity().isFinishing()) {
                        activity.hideLoadingDialog();
                    }
                })
                .doOnSubscribe(disposable -> {
                });
    }

    public static CompletableTransformer applyProgressBarForCompletable(final IPageHost activity, final boolean cancellable) {
        // Same contract for a Completable; completion and error both hide the dialog.
        activity.showLoadingDialog(cancellable);
        return (CompletableTransformer) completable -> completable.doOnSubscribe(disposable -> {
        })
                .doOnTerminate(() -> {
                    if (!activity.getActivity().isFinishing()) {
                        activity.hideLoadingDialog();
                    }
                })
                .doOnSubscribe(disposable -> {
                });
    }
}
