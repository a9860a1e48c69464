/*
 * Wraps an Observable or Completable with a host progress dialog. The dialog is shown as soon as a
 * transformer is requested, cancelable or not according to the flag, and the returned transformer
 * hides it when the stream completes or errors. The non-cancelable dialog is given an empty
 * message.
 */
package com.alvivel.android.library.util;

import com.alvivel.android.library.host.IPageHost;

import io.reactivex.CompletableTransformer;
import io.reactivex.ObservableTransformer;

public class ProgressUtil {
    public static <T> ObservableTransformer<T, T> applyProgressBar(final IPageHost iPageHost, boolean cancelable) {
        if (cancelable) {
            iPageHost.showProgressDialog();
        } else {
            iPageHost.showProgressDialogNotCancelable("");
        }
        return observable -> observable.doOnSubscribe(it -> {
        }).doOnTerminate(() -> {
            // Runs on whichever thread delivers the terminal event, so callers place this after a
            // main-thread observeOn, as RxHelper does; hiding is skipped while the activity is
            // finishing.
            if (!iPageHost.getActivity().isFinishing()) {
                iPageHost.hideProgressDialog();
            }
        }).doOnSubscribe(
                it -> {
                }
        );
    }

    public static CompletableTransformer applyProgressBarForCompletable(final IPageHost iPageHost, boolean cancelable) {
        if (cancelable) {
            iPageHost.showProgressDialog();
        } else {
            iPageHost.showProgressDialogNotCancelable("");
        }
        return completable -> completable.doOnSubscribe(it -> {
        }).doOnTerminate(() -> {
            if (!iPageHost.getActivity().isFinishing()) {
                iPageHost.hideProgressDialog();
            }
        }).doOnSubscribe(
                it -> {
                }
        );
    }
}
