/*
 * Combines RxLifecycle lifecycle events, global network-error handling and loading dialogs with a
 * page name and the hosting FragmentActivity.
 */
package com.alvivel.axt.host;

import androidx.fragment.app.FragmentActivity;

import com.alvivel.axt.service.retrofitservice.helper.IGlobalNetworkErrorProcessor;
import com.trello.rxlifecycle3.LifecycleProvider;

public interface IPageHost<E> extends IGlobalNetworkErrorProcessor, LifecycleProvider<E>, ILoading {

    String getPageName();

    FragmentActivity getActivity();
}
