/*
 * Logs each request passing through the OkHttp chain as two Kibana events, one before the call and
 * one after with status code, duration and error text. Set-Cookie values from each received
 * response go to the app cookie manager under the base URL. An IOException is held until the
 * second event is sent and then rethrown, except for a POST cut short without a body, which is
 * answered with a synthetic 200.
 */
package com.alvivel.axt.service.retrofitservice;

import com.alvivel.android.kibana.model.NetworkKibanaLogEvent;
import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.common.BaseUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.service.retrofitservice.helper.HelperUtil;
import com.google.common.base.Stopwatch;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

public class NetworkActivityInterceptor implements Interceptor {
	protected final String baseUrl;
	protected final String apiVersion;

	public NetworkActivityInterceptor(String baseUrl, String apiVersion) {
		this.baseUrl = baseUrl;
		this.apiVersion = apiVersion;
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		String requestUrl = request.url().toString();
		String requestPath = requestUrl;

		if (StringUtils.isNotEmpty(baseUrl) && requestUrl.length() > baseUrl.length()) {
			requestPath = requestUrl.substring(baseUrl.length());
		}
		String method = request.method().toLowerCase(Locale.getDefault());
		NetworkKibanaLogEvent event = generateNetworkKibanaLogEvent(requestUrl, method, requestPath);
		event.send();

		Stopwatch stopwatch = Stopwatch.createStarted();
		Response response = null;
		// -999 stays for an IOException other than the two caught below; -101 marks an unknown
		// host and -102 a timeout.
		int statusCode = -999;
		IOException ioException = null;
		try {
			response = chain.proceed(request);
			statusCode = response.code();
		} catch (UnknownHostException e) {
			ioException = e;
			statusCode = -101;
		} catch (SocketTimeoutException e) {
			ioException = e;
			statusCode = -102;
		} catch (IOException e) {
			ioException = e;
			// a POST answered without a body ends the stream early; treat it as success
			if (request.method().equalsIgnoreCase("POST")
					&& e.getMessage() != null && e.getMessage().contains("unexpected end of stream")) {
				// The synthetic response has a text/plain body "OK_204_RESPONSE", and clearing
				// ioException keeps it from being rethrown.
				response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
						.message("OK")
						.body(ResponseBody.create(MediaType.get("text/plain"), "OK_204_RESPONSE")).build();
				statusCode = 200;
				ioException = null;
			}
		}

		String error = null;
		if (response != null) {
			receivedResponse(response);

			if (!response.isSuccessful()) {
				error = HelperUtil.getErrorBodyText(response);
			}
		}

		long duration = BaseUtil.getStopwatchDuration(stopwatch);

		event = generateNetworkKibanaLogEvent(requestUrl, method, requestPath);
		event.setStatusCode(statusCode).setDuration(duration).setCtimestamp();

		// ioException is only set when proceed threw, so response is null then and this message is
		// the only error text.
		if (ioException != null) {
			error = ioException.getMessage();
		}

		if (error != null) {
			event.setErrorResponse(error);
		}

		event.send();

		if (ioException != null) {
			throw ioException;
		}

		return response;
	}

	private NetworkKibanaLogEvent generateNetworkKibanaLogEvent(String url, String method, String path) {
		return NetworkKibanaLogEvent.create(this.apiVersion, this.baseUrl).setUrl(url).setMethod(method).setPath(path);
	}

	protected void receivedResponse(Response response) {
		if (response == null) {
			return;
		}
		Map<String, List<String>> headers = response.headers().toMultimap();

		List<String> cookies = null;
		// When more than one header name matches ignoring case, only the last one's values are
		// kept.
		for (String keys : headers.keySet()) {
			if ("set-cookie".equalsIgnoreCase(keys)) {
				cookies = headers.get(keys);
			}
		}
		if (CollectionUtil.isNotEmpty(cookies)) {
			for (String cookie : cookies) {
				// With an empty baseUrl no cookie is stored, yet flush still runs.
				if (StringUtils.isNotEmpty(baseUrl)) {
					AxtApplication.getCookieManager().setCookie(baseUrl, cookie);
				}
			}
			AxtApplication.getCookieManager().flush();
		}
	}
}
