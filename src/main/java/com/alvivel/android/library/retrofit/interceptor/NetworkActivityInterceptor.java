/*
 * Logs each HTTP call passing through the OkHttp chain as two NetworkKibanaLogEvent records that
 * share url, method and path. The first is sent before the request proceeds. The second is sent
 * afterwards with status code, duration, timestamp and any error text. The baseUrl and apiVersion
 * fields feed both events, and baseUrl also decides the logged path and where receivedResponse
 * stores Set-Cookie headers. I/O failures become negative status codes, are logged, and are then
 * rethrown, so the chain still sees the failure.
 */
package com.alvivel.android.library.retrofit.interceptor;

import com.alvivel.android.kibana.model.NetworkKibanaLogEvent;
import com.alvivel.android.library.BaseApp;
import com.alvivel.android.library.util.HelperUtil;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.common.BaseUtil;
import com.google.common.base.Stopwatch;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class NetworkActivityInterceptor implements Interceptor {
  protected final String baseUrl;
  protected final String apiVersion;

  public NetworkActivityInterceptor(String baseUrl) {
    this(baseUrl, StringUtils.EMPTY);
  }

  public NetworkActivityInterceptor(String baseUrl, String apiVersion) {
    this.baseUrl = baseUrl;
    this.apiVersion = apiVersion;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String fullUrl = request.url().toString();
    // path relative to baseUrl when the url is longer than it, otherwise the full url
    String path = StringUtils.EMPTY;
    if (fullUrl != null) {
      if (StringUtils.isNotEmpty(baseUrl) && fullUrl.length() > baseUrl.length()) {
        // Cuts off as many leading characters as baseUrl has, by length alone; e.g. a 20-character
        // baseUrl and a 28-character url leave the last 8 characters.
        path = fullUrl.substring(baseUrl.length());
      } else {
        path = fullUrl;
      }
    }
    String method = request.method().toLowerCase(Locale.getDefault());

    NetworkKibanaLogEvent.create(apiVersion, baseUrl)
        .setUrl(fullUrl)
        .setMethod(method)
        .setPath(path)
        .send();

    // Started after the first event is sent, so the duration covers proceed, cookie handling and
    // reading the error body.
    Stopwatch stopwatch = Stopwatch.createStarted();
    int statusCode;
    Response response = null;
    IOException exception = null;
    String errorResponseText = null;
    try {
      // Only IOExceptions are caught; a runtime exception skips the status mapping and the second
      // event.
      response = chain.proceed(request);
      statusCode = response.code();
    } catch (UnknownHostException e) {
      statusCode = -101;// Connection error
      exception = e;
    } catch (SocketTimeoutException e) {
      statusCode = -102;// timeout error
      exception = e;
    } catch (IOException e) {
      statusCode = -999;// Unknown error
      exception = e;
    }
    if (response != null) {
      receivedResponse(response);
      if (!response.isSuccessful()) {
        // Only non-2xx responses have their body text read and logged.
        errorResponseText = HelperUtil.getErrorBodyText(response);
      }
    }

    long durationMils = BaseUtil.getStopwatchDuration(stopwatch);
    NetworkKibanaLogEvent networkKibanaLogEvent =
        NetworkKibanaLogEvent.create(apiVersion, baseUrl)
            .setUrl(fullUrl)
            .setMethod(method)
            .setPath(path);
    networkKibanaLogEvent.setStatusCode(statusCode).setDuration(durationMils).setCtimestamp();
    // 保存异常信息
    if (exception != null) {
      // An exception means proceed threw, so response is null and this only ever replaces a null
      // error text.
      errorResponseText = exception.getMessage();
    }
    if (errorResponseText != null) {
      networkKibanaLogEvent.setErrorResponse(errorResponseText);
    }
    networkKibanaLogEvent.send();

    // re-throw the exception
    if (exception != null) {
      // Rethrown after the second event is sent, so failed calls are still logged.
      throw exception;
    }

    // Non-null here, since a null response means an exception was thrown above.
    return response;
  }

  /**
   * Runs on each received response before the error body is read; subclasses can override it.
   */
  protected void receivedResponse(Response response) {
    if (response == null) {
      return;
    }
    Map<String, List<String>> maps = response.headers().toMultimap();
    List<String> cookies = null;
    for (String key : maps.keySet()) {
      // Header names match case-insensitively; if several keys match, the last one's values are
      // used.
      if ("Set-Cookie".equalsIgnoreCase(key)) {
        cookies = maps.get(key);
      }
    }
    if (CollectionUtil.isNotEmpty(cookies)) {
      for (String cookie : cookies) {
        // Cookies are stored only when baseUrl is set, but flush runs once per cookie either way.
        if (StringUtils.isNotEmpty(baseUrl)) {
          BaseApp.getCookieManager().setCookie(baseUrl, cookie);
        }
        BaseApp.getCookieManager().flush();
      }
    }
  }
}
