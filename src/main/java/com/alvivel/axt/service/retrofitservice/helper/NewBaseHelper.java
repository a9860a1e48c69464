/*
 * Base for request helpers that send a Retrofit call asynchronously and route its outcome to
 * weakly held observers. sendRequest enqueues the call. On a 2xx response it stores cookies, an
 * access token and the session cookie, then passes the body through HelperCallback, with the
 * optional success process, to the success observer. Non-2xx responses and transport failures
 * become HelperError values. These go to the error observer, or, when that observer is gone and
 * the caller is a MainFrameActivity, to that activity's global error observer. Subclasses supply
 * the API service of type S through getApiService.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import android.os.Build;
import android.webkit.CookieSyncManager;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.lib.exception.HttpRequestException;
import com.alvivel.android.library.helper.HelperCallback;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;
import com.google.common.base.Stopwatch;

import io.reactivex.Observer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * T is the body type of the sent call, R the type the success process yields for the success
 * observer, and S the API service type returned by getApiService.
 */
public abstract class NewBaseHelper<T, R, S> {
  /**
   * Observers and caller are held weakly, so they are read with get() only when a response arrives
   * and may be null by then if they were collected.
   */
  private WeakReference<Observer<R>> succObserver;
  private WeakReference<Observer<HelperError>> errorObserver;
  private WeakReference<?> caller;

  protected static final String SELF = "~";
  protected static final Logger LOGGER = LoggerFactory.getLogger(NewBaseHelper.class);

  public NewBaseHelper(Observer<R> succObserver, Observer<HelperError> errorObserver, Object caller) {
    this.succObserver = new WeakReference<>(succObserver);
    this.errorObserver = new WeakReference<>(errorObserver);
    this.caller = new WeakReference<>(caller);
  }

  protected void sendRequest(Call call) {
    sendRequest(call, null);
  }

  protected void sendRequest(Call call, final Function<T, R> function) {
    sendRequest(call, function, null);
  }

  protected void sendRequest(Call call, final Function<T, R> succProcess,
                             final Function<HelperError, HelperError> errorProcess) {
    sendRequest(call, succProcess, errorProcess, false);
  }


  /**
   * Main overload; the shorter ones pass null processes and false. URL and lowercased HTTP method
   * are taken from the request before enqueueing so the callback can log and match them.
   */
  protected void sendRequest(Call call, final Function<T, R> succProcess,
                             final Function<HelperError, HelperError> errorProcess,
                             boolean skipGlobalErrorHandle) {
    Stopwatch stopwatch = Stopwatch.createStarted();
    Request request = call.request();

    final String url = request.url().toString();
    final String method = request.method().toString().toLowerCase();

    call.enqueue(new Callback<T>() {
      @Override
      public void onResponse(Call<T> apiCall,
                             final Response<T> response) {
        LOGGER.error("request url == {}  = {}", method, response.raw().toString());
        if (response != null && response.headers() != null) {
          // Cookies are recorded for every response that has headers, error codes included, while
          // the token and session below are only taken on success.
          receiveCookie(response);
        }
        // Only 200–299 counts as success; for example 204 succeeds, while 304 and 401 go to the
        // error branch.
        if (response.code() >= 200 && response.code() < 300) {
          if (response.body() != null) {
            LOGGER.error("retrofit====  Get response successfully. Response: {}", response.body().toString());
          }

          if (response.headers() != null) {
            resetAzjToken(url, response.headers().get("Access-Token"));
          }

          storeSession(response);

          new HelperCallback<>(succProcess, succObserver.get()).call(response.body());
        } else {
          // Starts empty so that, if reading the error body throws, the HelperError still carries
          // the status code with an empty message.
          String errorMessage = "";
          try {
            errorMessage = response.errorBody().string();
            LOGGER.error("retrofit====  API return error. Error code: {}, error message {}",
                response.code(), errorMessage);
          } catch (IOException e) {
            LOGGER.error("retrofit====  Get error body string error.");
          } finally {
            // Built in finally so the error reaches processError whether or not the body could be
            // read.
            HelperError helperError = new HelperError<>(
                new HttpRequestException(response.code(), errorMessage, response.headers().toMultimap()));
            processError(errorProcess, errorObserver.get(), helperError, skipGlobalErrorHandle);
          }

        }
      }

      @Override
      public void onFailure(Call<T> apiCall, Throwable throwable) {
        // Transport failures have no HTTP response, so the throwable is wrapped and stays
        // reachable as the cause inside the HelperError.
        Exception exception = new Exception("Retrofit on failure.", throwable);
        HelperError helperError = new HelperError<>(exception);
        processError(errorProcess, errorObserver.get(), helperError, skipGlobalErrorHandle);
      }
    });
  }

  private void processError(Function<HelperError, HelperError> errorProcess,
                            Observer errorObserver,
                            HelperError helperError,
                            boolean skipGlobalErrorHandle) {
    // The global handler is used only when no error observer is left, the skip flag is false and
    // the caller is a MainFrameActivity; in every other case the given observer is used as it is,
    // even when null.
    if (errorObserver == null) {
      if (!skipGlobalErrorHandle && caller.get()!=null && caller.get() instanceof MainFrameActivity) {
        MainFrameActivity activity = (MainFrameActivity) caller.get();
        new HelperCallback<>(errorProcess, activity.getGlobalErrorObserver()).call(helperError);
      } else {
        new HelperCallback<>(errorProcess, errorObserver).call(helperError);
      }
    } else {
      new HelperCallback<>(errorProcess, errorObserver).call(helperError);
    }
  }

  private void receiveCookie(Response<T> response) {
    List<String> cookies = null;
    Map<String, List<String>> responseHeaders = response.headers().toMultimap();
    // Scans every header name case-insensitively; if several names match, the list of the last one
    // seen is kept.
    for (String key : responseHeaders.keySet()) {
      // Response Cookie
      if (key.equalsIgnoreCase("set-cookie")) {
        cookies = responseHeaders.get(key);
      }
    }
    if (cookies != null) {

      for (String cookie : cookies) {
        // Every cookie is stored for RetrofitManager.AXT_HOST, whatever host served the response.
        CommonApplication.getCookieManager().setCookie(RetrofitManager.AXT_HOST, cookie);
      }
      // Persists the cookie store: flush() on Lollipop and later, CookieSyncManager on earlier
      // releases.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        CommonApplication.getCookieManager().flush();
      } else {
        CookieSyncManager.getInstance().sync();
      }
    }
  }

  private void storeSession(Response<T> response) {
    String cookieStr = response.headers().get("Set-Cookie");
    if (StringUtils.isNotBlank(cookieStr)) {
      // Example: "_app_session=abc; path=/" splits into "_app_session=abc" and " path=/"; only the
      // first starts with the prefix and is stored. Later segments keep their leading space, so
      // they cannot match.
      String[] cookies = cookieStr.split(";");
      for (int i = 0; i < cookies.length; i++) {
        String cookie = cookies[i];
        if (cookie.startsWith("_app_session")) {
          AxtConfiguration.put("Set-Cookie", cookie);
        }
      }
    }
  }

  /**
   * Saves a non-blank Access-Token only when the request URL contains one of
   * Service.AZJ_TOKEN_URL; a blank token leaves the stored value untouched.
   */
  private void resetAzjToken(String requestPath, String token) {
    if (StringUtils.isNotBlank(token)) {
      for (String azjTokenUrl : Service.AZJ_TOKEN_URL) {
        if (StringUtils.contains(requestPath, azjTokenUrl)) {
          AxtSharePreferenceUtil.setAwjAccess(token);
        }
      }
    }
  }

  /**
   * Reads the relative URL by reflection through the call's private fields delegate, serviceMethod
   * and relativeUrl; if any field is absent or inaccessible, the exception is printed and an empty
   * string is returned.
   */
  protected String getRequestPath(Call call) {

    try {
      Field delegateField = call.getClass().getDeclaredField("delegate");
      delegateField.setAccessible(true);
      Object delegate = delegateField.get(call);

      Field serviceMethodField = delegate.getClass().getDeclaredField("serviceMethod");
      serviceMethodField.setAccessible(true);
      Object serviceMethod = serviceMethodField.get(delegate);

      Field relativeUrlField = serviceMethod.getClass().getDeclaredField("relativeUrl");
      relativeUrlField.setAccessible(true);
      return (relativeUrlField.get(serviceMethod)).toString();

    } catch (Exception e) {
      e.printStackTrace();
    }

    return "";
  }

  protected abstract S getApiService();
}
