/*
 * Base for RxJava observers that turns a failure into a HelperError and can run global error
 * handling. A Retrofit HttpException becomes an ASHelperError holding the status code, error body
 * text and headers. Any other throwable is wrapped in a plain HelperError. onFail then passes the
 * error to ErrorHandler with an Activity taken from the global processor, and then notifies the
 * processor. Subclasses override onFail and call super to keep the global step.
 */
package com.alvivel.android.commonlib.network;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.alvivel.android.library.exception.HttpRequestException;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.network.IGlobalNetworkErrorProcessor;
import com.alvivel.android.library.network.error.ASHelperError;
import com.alvivel.android.library.util.HelperUtil;
import com.alvivel.android.utils.logger.LogUtil;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ResponseErrorProcessor {
  protected final IGlobalNetworkErrorProcessor globalNetworkErrorProcessor;

  protected final String LOG_TAG = getClass().getSimpleName();

  /**
   * When true, onFail does nothing; the no-argument constructor sets it.
   */
  protected final boolean skipGlobalErrorHandle;

  public ResponseErrorProcessor(IGlobalNetworkErrorProcessor errorProcessor, boolean disableGlobalErrorHandle) {
    this.globalNetworkErrorProcessor = errorProcessor;
    this.skipGlobalErrorHandle = disableGlobalErrorHandle;
  }

  public ResponseErrorProcessor() {
    this(null, true);
  }


  public ResponseErrorProcessor(IGlobalNetworkErrorProcessor errorProcessor) {
    this(errorProcessor, false);
  }

  public void onError(Throwable t) {
    if (t instanceof HttpException) {
      Response<?> response = ((HttpException) t).response();
      String errorDetail = HelperUtil.getErrorBodyText(response);

      LogUtil.e(LOG_TAG, "retrofit====  API return error. Error code: " + response.code() + ", error message: " + errorDetail);

      onFail(new ASHelperError(
          new HttpRequestException(response.code(), errorDetail, response.headers().toMultimap())
      ));
    } else {
      onFail(
          new HelperError<>(
              new Exception("Retrofit on failure.", t)
          )
      );
    }
  }

  public void onFail(HelperError helperError) {
    // A null processor also turns off global handling whatever the flag says; ErrorHandler runs
    // before the processor's own callback.
    if (!skipGlobalErrorHandle && globalNetworkErrorProcessor != null) {
      ErrorHandler.handleRequestError(getActivity(), helperError);
      globalNetworkErrorProcessor.globalErrorHandler(helperError);
    }
  }

  /**
   * Returns the processor itself if it is an Activity, or the host of an AndroidX or framework
   * Fragment, and otherwise null. ErrorHandler's dialog paths do nothing when given null.
   */
  private Activity getActivity() {
    if (globalNetworkErrorProcessor != null) {
      if (globalNetworkErrorProcessor instanceof Activity) {
        return (Activity) globalNetworkErrorProcessor;
      }

      if (globalNetworkErrorProcessor instanceof Fragment) {
        return ((Fragment) globalNetworkErrorProcessor).getActivity();
      }

      if (globalNetworkErrorProcessor instanceof android.app.Fragment) {
        return ((android.app.Fragment) globalNetworkErrorProcessor).getActivity();
      }
    }
    return null;
  }
}
