/*
 * Base for helpers that hold an activity plus success and error event names. Helpers post events
 * to that activity on the UI thread through Dispatcher. Each instance owns one executor for
 * background work.
 */
package com.alvivel.axt.service;

import android.app.Activity;

import com.alvivel.android.lib.app.event.Dispatcher;
import com.alvivel.axt.AXT;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@SuppressWarnings({ "rawtypes"})
public class BaseCustomHelper {
	protected Activity activity;
	
	protected String succCallbackEvent;
	protected String errorCallbackEvent;
	
	private final ExecutorService es = newSerialExecutor();

	// One core thread, one maximum thread and an unbounded queue run tasks one at a time in submit
	// order. Core timeout lets the idle thread end after 60 seconds, so an idle helper keeps no
	// thread alive.
	private static ExecutorService newSerialExecutor() {
		ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
		pool.allowCoreThreadTimeOut(true);
		return pool;
	}
	
	public BaseCustomHelper(Activity activity,
			String succCallbackEvent, String errorCallbackEvent){
		this.activity = activity;
		this.succCallbackEvent = succCallbackEvent;
		this.errorCallbackEvent = errorCallbackEvent;
		
	}
	
	/**
	 * UI线程 中执行
	 */
	public void dispatch(final String event, final Object... arg) {
		// The varargs array is captured by reference and read later on the UI thread.
		AXT.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Dispatcher.dispatch(activity, event, arg);
			}
		});
		
	}
	
	public ExecutorService getExecutorService() {
		return es;
	}

}
