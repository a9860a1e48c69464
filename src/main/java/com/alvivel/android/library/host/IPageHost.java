/*
 * Common host contract for a page: it handles global network errors, provides lifecycle events of
 * type E, and exposes its activity, page name, and progress-dialog controls.
 */
package com.alvivel.android.library.host;

import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.library.network.IGlobalNetworkErrorProcessor;
import com.trello.rxlifecycle3.LifecycleProvider;

public interface IPageHost<E> extends IGlobalNetworkErrorProcessor, LifecycleProvider<E> {

    FragmentActivity getActivity();

    String getPageName();

    void showProgressDialog();

    void showProgressDialogNotCancelable(String message);

    void hideProgressDialog();
}
