/*
 * Supplies an RxJava Observer that receives HelperError values for app-wide network errors.
 */
package com.alvivel.android.library.network;

import com.alvivel.android.library.helper.HelperError;

import io.reactivex.Observer;

/**
 *
 * 提供处理全局网络错误的Observer
 */
public interface IGlobalNetworkErrorHandler {
    Observer<HelperError> getGlobalErrorObserver();
}
