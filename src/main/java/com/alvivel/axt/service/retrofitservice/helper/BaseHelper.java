/*
 * Base for API helpers. sendRequest enqueues a Retrofit Call and delivers a 2xx body to a success
 * callback or the inherited dispatch, and any other outcome to an error callback, to
 * dispatchError, or nowhere; on success it also stores cookies, the _app_session piece and, for
 * listed URLs, an access token. exec and executeDBQuery run Callables in order on a single-thread
 * executor owned by each instance. getInstance keeps one instance per calling class in a static
 * map.
 */
package com.alvivel.axt.service.retrofitservice.helper;

import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.axt.AXT;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.IHelper;
import com.alvivel.axt.ILiteDispatchActivity;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.ext.Dispatcher;
import com.alvivel.axt.lib.exception.HttpRequestException;
import com.alvivel.axt.service.BaseLiteHelper;
import com.alvivel.axt.service.HelperInnerCallback;
import com.alvivel.axt.service.Service;
import com.alvivel.axt.service.retrofitservice.retrofit.RetrofitManager;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseHelper<T> extends BaseLiteHelper implements IHelper {
	private static final String TAG = "retrofit";
	protected static final org.slf4j.Logger LOGGER = com.alvivel.android.lib.logger.LoggerFactory.getLogger(BaseHelper.class);
	protected static final String SELF = "~";
	/**
	 * Keyed by the class name that getInstance reads from the stack; emptied only by clear.
	 */
	protected static final Map<String, BaseHelper> instances = Maps.newConcurrentMap();

	private String errorCallbackEvent;
	private final ExecutorService es = newSerialExecutor();

	/**
	 * One worker and an unbounded queue, so tasks submitted to one helper run one at a time in
	 * submission order; the worker may end after 60 idle seconds and the next submit starts it
	 * again.
	 */
	private static ExecutorService newSerialExecutor() {
		ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
		pool.allowCoreThreadTimeOut(true);
		return pool;
	}

	@Override
	public void setActivity(ILiteDispatchActivity activity) {
		// no-op
	}

	protected abstract T getApiService();

	/**
	 * The service for requests that must go over HTTPS; helpers whose backend has one base URL
	 * use the same service for both.
	 */
	protected T getHttpsApiService() {
		return getApiService();
	}

	protected void sendRequest(Call call) {
		sendRequest(call, null, null);
	}

	protected void sendRequest(Call call, HelperInnerCallback callback) {
		sendRequest(call, callback, null);
	}

	protected void sendRequest(final Call call, final HelperInnerCallback callback, final HelperInnerCallback<HelperError> errorCallback) {
		sendRequest(call, callback, errorCallback, true);
	}

	/**
	 * dispatchError counts only when errorCallback is null; false then drops the error.
	 */
	protected void sendRequest(final Call call, final HelperInnerCallback succCallback, final HelperInnerCallback<HelperError> errorCallback,
			final boolean dispatchError) {
		Request request = call.request();
		final String requestUrl = request.url().toString();
		request.method().toString().toLowerCase();
		call.enqueue(new Callback() {
			@Override
			public void onResponse(Call call, Response response) {
				if (response != null && response.headers() != null) {
					receiveCookie(response);
				}
				// Any 2xx counts as success, including a response with no body, whose null body is
				// still passed on.
				if (response.code() >= 200 && response.code() < 300) {
					if (response.body() != null) {
						LogUtil.e("retrofit", response.body().toString());
					}
					if (response.headers() != null) {
						resetAzjToken(requestUrl, response.headers().get("Access-Token"));
					}
					storeSession(response);

					if (succCallback != null) {
						succCallback.call(response.body());
					} else {
						dispatch(response.body());
					}
				} else {
					// If reading the error body throws, message stays empty and the finally block
					// still delivers the error.
					String message = "";
					try {
						message = response.errorBody().string();
						LogUtil.e("retrofit", "error code = " + response.code() + "error message:" + message);
					} catch (IOException e) {
						LogUtil.e("retrofit", "retrofit====  Get error body string error.");
					} finally {
						HelperError helperError = new HelperError<>(new HttpRequestException(response.code(), message, response.headers().toMultimap()));
						if (errorCallback == null) {
							if (dispatchError) {
								dispatchError(helperError);
							}
						} else {
							errorCallback.call(helperError);
						}
					}
				}
			}

			@Override
			public void onFailure(Call call, Throwable t) {
				// A transport failure has no status code; the throwable is kept as the cause of a
				// generic Exception.
				Exception exception = new Exception("Retrofit on failure.", t);
				HelperError<Exception> helperError = new HelperError<>(exception);

				if (errorCallback == null) {
					if (dispatchError) {
						dispatchError(helperError);
					}
				} else {
					errorCallback.call(helperError);
				}
			}
		});
	}

	/**
	 * Cookies are stored under RetrofitManager.AXT_HOST whatever host served the request; if
	 * several header names match ignoring case, the last one's values win.
	 */
	private void receiveCookie(Response response) {
		Map<String, List<String>> headers = response.headers().toMultimap();

		List<String> cookies = null;
		for (String keys : headers.keySet()) {
			if (keys.equalsIgnoreCase("set-cookie")) {
				cookies = headers.get(keys);
			}
		}
		if (cookies != null) {
			for (String cookie : cookies) {
				CommonApplication.getCookieManager().setCookie(RetrofitManager.AXT_HOST, cookie);
			}
			CommonApplication.getCookieManager().flush();
		}
	}

	/**
	 * OkHttp's headers().get returns the last Set-Cookie value; its ';'-separated pieces that
	 * start with "_app_session" are saved, so "_app_session=abc; path=/" stores
	 * "_app_session=abc", while a piece after "; " keeps its leading space and does not match.
	 */
	protected void storeSession(Response response) {
		String sessionId = response.headers().get("Set-Cookie");
		if (StringUtils.isNotBlank(sessionId)) {
			String[] sessions = sessionId.split(";");
			for (int i = 0; i < sessions.length; i++) {
				String item = sessions[i];
				if (item.startsWith("_app_session")) {
					AxtConfiguration.put("Set-Cookie", item);
				}
			}
		}
	}

	/**
	 * Matches by substring: the token is saved when requestUrl contains any entry of
	 * Service.AZJ_TOKEN_URL; a blank header leaves the stored token as it was.
	 */
	private void resetAzjToken(String requestUrl, String accessToken) {
		if (StringUtils.isNotBlank(accessToken)) {
			for (String item : Service.AZJ_TOKEN_URL) {
				if (StringUtils.contains(requestUrl, item)) {
					AxtSharePreferenceUtil.setAwjAccess(accessToken);
				}
			}
		}
	}

	/**
	 * The event name is read before posting to the UI thread, so a later setErrorCallbackEvent
	 * does not change where this error goes; without an event only a MainFrameActivity target is
	 * told.
	 */
	protected void dispatchError(final HelperError error) {
		LogUtil.e(TAG, error.getMessage());
		final String event = getErrorCallbackEvent();
		AXT.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (event == null) {
					if ((getTargetObject() != null) && (getTargetObject() instanceof MainFrameActivity)) {
						((MainFrameActivity) getTargetObject()).networkErrorHandler(BaseHelper.this, error);
					}
				} else {
					dispatchErrorCall(event, error);
				}

			}
		});
	}

	protected String getErrorCallbackEvent() {
		return errorCallbackEvent;
	}

	public void setErrorCallbackEvent(String errorCallbackEvent) {
		this.errorCallbackEvent = errorCallbackEvent;
	}

	protected void dispatchErrorCall(String event, HelperError error) {
		Dispatcher.dispatch(this.getTargetObject(), event, error);
	}

	/**
	 * Each call makes its own one-thread pool, and shutdown lets the task finish before the thread
	 * ends; these tasks are not ordered with each other or with getDBExecutor.
	 */
	protected void timeConsumingTask(Runnable runnable) {
		ExecutorService singleThreadPool = Executors.newFixedThreadPool(1);
		singleThreadPool.submit(runnable);
		singleThreadPool.shutdown();
	}

	/**
	 * Reads the relative URL through private fields named delegate, serviceMethod and relativeUrl;
	 * if any lookup fails the stack trace is printed and "" is returned.
	 */
	protected String getRequestPath(Call call) {
		String relativeUrl = "";
		try {
			Field field = call.getClass().getDeclaredField("delegate");
			field.setAccessible(true);
			Object executorCallbackCall = field.get(call);

			Field field1 = executorCallbackCall.getClass().getDeclaredField("serviceMethod");
			field1.setAccessible(true);
			Object retrofit_string = field1.get(executorCallbackCall);

			Field field2 = retrofit_string.getClass().getDeclaredField("relativeUrl");
			field2.setAccessible(true);
			relativeUrl = field2.get(retrofit_string).toString();

		} catch (Exception e) {
			e.printStackTrace();
			e.printStackTrace();
		}
		return relativeUrl;
	}

	/**
	 * 后台执行一个任务，不会触发dispatch
	 * 
	 * @param run
	 */
	public void exec(final Runnable run) {
		// Goes through the serial executor, so it waits behind earlier queued queries; an
		// exception reaches handleCallableException.
		this.executeDBNoDispatch(new Callable() {
			public Object call() throws Exception {
				run.run();

				return null;
			}
		});
	}

	public ExecutorService getDBExecutor() {
		return this.es;
	}

	/**
	 * 后台执行一个任务，会触发dispatch
	 * 
	 * @param callable
	 * @param <E>
	 */
	public <E> void executeDBQuery(final Callable<E> callable) {
		this.executeDBQuery(callable, true);
	}

	public <E> void executeDBNoDispatch(final Callable<E> callable) {
		this.executeDBQuery(callable, false);
	}

	/**
	 * A throwing callable leaves result null, and that null is still dispatched when
	 * shouldDispatch is true; the returned Future is not kept.
	 */
	protected <E> void executeDBQuery(final Callable<E> callable, final boolean shouldDispatch) {
		this.getDBExecutor().submit(new Callable<E>() {
			public E call() {
				Object result = null;
				try {
					result = callable.call();
				} catch (Exception e) {
					BaseHelper.this.handleCallableException(e);
				}

				if (shouldDispatch) {
					BaseHelper.this.dispatch(result);
				}
				return (E) result;
			}
		});
	}

	/**
	 * The debug branch rethrows on the UI thread, so the exception surfaces there as uncaught;
	 * otherwise only its message is logged.
	 */
	private void handleCallableException(final Exception exception) {
		// 如果是DEBUG模式，直接抛出Callable执行异常，比如DB操作，便于调试
		if (AxtApplication.isDebugMode()) {
			AXT.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					throw new RuntimeException(exception);
				}
			});
		} else {
			LogUtil.e(TAG, "BaseHelper Callable Call Error:" + exception.getMessage());
		}
	}

	/**
	 * The key is the class whose code called getInstance, not the type named in the call; a call
	 * written inside com.x.FooHelper$Companion yields com.x.FooHelper, which is built once by
	 * reflection and cached.
	 */
	public static synchronized <E extends BaseHelper> E getInstance() {
		String caller = getCurrentClassName(Thread.currentThread().getStackTrace());
		E instance = (E) instances.get(caller);
		if (instance == null) {
			instance = createInstance(caller);
			if (instance != null) {
				instances.put(caller, instance);
			}
		}

		return instance;
	}

	/**
	 * Needs an accessible no-argument constructor; any failure, including a null class name, is
	 * rethrown as RuntimeException.
	 */
	private static <E extends BaseHelper> E createInstance(String clazz) {
		try {
			return (E) Class.forName(clazz).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static String getCurrentClassName(StackTraceElement[] stackTrace) {
		String ret = null;
		for (int i = 0; i < stackTrace.length; i++) {
			StackTraceElement element = stackTrace[i];
			if (BaseHelper.class.getName().equals(element.getClassName())) {
				ret = stackTrace[i + 1].getClassName();
				ret = ret.replace("$Companion", "");
				break;
			}
		}
		return ret;
	}

	public static synchronized void clear() {
		instances.clear();
	}
}
