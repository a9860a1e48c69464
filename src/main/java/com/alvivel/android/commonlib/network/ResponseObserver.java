/*
 * Maps an RxJava Observer to onSuccess for each item; errors become a HelperError through the
 * inherited processor, and completion is ignored.
 */
package com.alvivel.android.commonlib.network;

import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.network.IGlobalNetworkErrorProcessor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<T> extends ResponseErrorProcessor implements Observer<T> {
  public abstract void onSuccess(T t);

  public ResponseObserver(IGlobalNetworkErrorProcessor errorProcessor) {
    super(errorProcessor);
  }

  public ResponseObserver(IGlobalNetworkErrorProcessor errorProcessor, boolean disableGlobalErrorHandle) {
    super(errorProcessor, disableGlobalErrorHandle);
  }

  /**
   * Final, so subclasses handle items only in onSuccess, once per emission.
   */
  @Override
  public final void onNext(T t) {
    onSuccess(t);
  }


  @Override
  public final void onError(Throwable t) {
    super.onError(t);
  }


  /**
   * A stream that ends with no items calls neither onSuccess nor onFail.
   */
  @Override
  public final void onComplete() {
  }


  @Override
  public void onSubscribe(Disposable d) {
  }


  @Override
  public void onFail(HelperError helperError) {
    super.onFail(helperError);
  }
}
