/*
 * Adapts an RxJava CompletableObserver to one onSuccess callback, and sends any failure through
 * the inherited processor, which turns the throwable into a HelperError and passes it to onFail.
 */
package com.alvivel.android.commonlib.network;

import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.network.IGlobalNetworkErrorProcessor;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

public abstract class EmptyResponseObserver extends ResponseErrorProcessor
    implements CompletableObserver {

  /**
   * This constructor sets no global processor and turns global handling off, so failures reach
   * only onFail overrides.
   */
  @Deprecated
  public EmptyResponseObserver() {
    super();
  }

  public EmptyResponseObserver(IGlobalNetworkErrorProcessor callback) {
    super(callback);
  }

  public EmptyResponseObserver(IGlobalNetworkErrorProcessor callback, boolean disableGlobalErrorHandle) {
    super(callback, disableGlobalErrorHandle);
  }

  public abstract void onSuccess();

  @Override
  public void onSubscribe(Disposable disposable) {
  }

  @Override
  public final void onComplete() {
    onSuccess();
  }

  @Override
  public final void onError(Throwable t) {
    super.onError(t);
  }


  @Override
  public void onFail(HelperError helperError) {
    super.onFail(helperError);
  }
}
