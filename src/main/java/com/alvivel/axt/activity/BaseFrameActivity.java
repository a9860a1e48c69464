/*
 * A base activity that keeps the most recently created or resumed instance in a static field and
 * posts resume and pause events to the app event bus. It runs a main-thread poll every 300 ms that
 * calls watchingState while the activity is between onResume and onStop. It shows and hides one
 * lazily created loading dialog, and the older progress-dialog names forward to it. An optional
 * timer dismisses that dialog after a timeout. Event dispatch goes to Dispatcher, and helpers are
 * built through HelperCenter.
 */
package com.alvivel.axt.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.alvivel.android.library.loading.LoadingUtils;
import com.alvivel.axt.CommonApplication;
import com.alvivel.axt.IHelper;
import com.alvivel.axt.ILiteDispatchActivity;
import com.alvivel.axt.event.ActivityOnPauseEvent;
import com.alvivel.axt.event.ActivityOnResumeEvent;
import com.alvivel.axt.ext.Dispatcher;
import com.alvivel.axt.host.ILoading;
import com.alvivel.axt.service.retrofitservice.helper.IHelperError;
import com.alvivel.axt.service.retrofitservice.helper.ILiteHelper;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseFrameActivity extends AppCompatActivity implements ILiteDispatchActivity, ILoading {
	/**
	 * The timeout in ms, used by the one-argument timed show and for any negative timeout.
	 */
	private static final long DEFAULT_TIME_OUT = 15000L;

	/**
	 * At most one timeout timer exists: each timed show replaces it, and hideLoadingDialog cancels
	 * it.
	 */
	private Timer timer;

	/**
	 * Set in onCreate and onResume and cleared in onPause, so it is null between one activity's
	 * pause and the next one's create or resume.
	 */
	private static Activity currentActivity;
	public static final int teacher = 1; // 老师端
	public static final int parent = 2;          // 家长端
	public static Activity getCurrentActivityInstance() {
		return currentActivity;
	}
	private Handler watcher;
	/**
	 * 50 * 6 = 300 ms between polls.
	 */
	private final long watchingInterval = 50 * 6;//work with postDelayed, unit : ms
	/**
	 * True from onResume until onStop; it is not cleared in onPause, so watchingState still runs
	 * while the activity is paused but not yet stopped.
	 */
	private volatile boolean isActivityActive;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		currentActivity = this;
		super.onCreate(savedInstanceState);
		watcher = new Handler(getMainLooper());
		// The runnable posts itself again every 300 ms and stops only once the activity is
		// finishing or destroyed.
		watcher.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing() && !isDestroyed()) {
					if (isActivityActive) {
						watchingState();
					}
					watcher.postDelayed(this, watchingInterval);
				}
			}
		}, watchingInterval);
	}

	/**
	 * An empty hook that runs on the main thread every 300 ms while the activity is active.
	 */
	public void watchingState() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		currentActivity = this;
		CommonApplication.getEventBus().post(new ActivityOnResumeEvent());
		isActivityActive = true;
	}

	@Override
	protected void onPause() {
		// The dialog is hidden before pausing, so one shown by this screen does not stay over the
		// next one.
		hideLoadingDialog();
		super.onPause();
		currentActivity = null;
		CommonApplication.getEventBus().post(new ActivityOnPauseEvent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		isActivityActive = false;
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void finish() {
		super.finish();
	}

	private LoadingUtils loadingUtils;

	@Override
	public void showLoadingDialog(String message) {
		showLoadingDialog(message, true);
	}

	@Override
	public void showLoadingDialog(boolean isCancelable) {
		showLoadingDialog("", isCancelable);
	}

	@Override
	public void showLoadingDialog() {
		showLoadingDialog("", true);
	}

	@Override
	public void showLoadingDialog(String message, boolean isCancelable) {
		// Created on the first show and reused afterwards, so a hide dismisses whatever was shown
		// last.
		if (loadingUtils == null){
			loadingUtils = new LoadingUtils();
		}
		loadingUtils.showLoading(this, message, isCancelable);
	}

	@Override
	public void hideLoadingDialog() {
		// A pending timeout would otherwise dismiss a later dialog that has no timeout.
		if (timer != null) {
			timer.cancel();
		}
		if (loadingUtils != null){
			loadingUtils.dismiss();
		}
	}

	/**
	 * The progress-dialog names older screens call; they show and hide the same loading dialog.
	 */
	public void showProgressDialog() {
		showLoadingDialog();
	}

	public void showProgressDialog(String msg) {
		showLoadingDialog(msg);
	}

	public void showProgressDialog(String msg, boolean isIndeterminate, int max, boolean cancelable, android.content.DialogInterface.OnCancelListener cancelListener) {
		showLoadingDialog(msg, cancelable);
	}

	public void showProgressDialogNotCancelable() {
		showLoadingDialog(false);
	}

	public void showProgressDialogNotCancelable(String msg) {
		showLoadingDialog(msg, false);
	}

	public void hideProgressDialog() {
		hideLoadingDialog();
	}

	@Deprecated
	public void showProgressDialogCancelByTimeout(final String msg) {
		// Uses the 15-second default.
		showProgressDialogCancelByTimeout(msg, DEFAULT_TIME_OUT);
	}


	@Deprecated
	public void showProgressDialogCancelByTimeout(String msg, long milliSecondsToCancel) {
		// The dialog is not cancelable, so it closes only on hide or when the timer fires.
		showLoadingDialog(false);
		// Any earlier timer is cancelled so that only the newest timeout can fire.
		if (timer != null) {
			timer.cancel();
		}
		// A daemon timer thread, so it does not keep the process alive.
		timer = new Timer(true);
		DialogTimeoutWatcher dialogTimeoutWatcher = new DialogTimeoutWatcher(loadingUtils, timer);
		// A negative value falls back to the default; for example -1 gives 15000 ms, and 0
		// dismisses almost at once.
		if (milliSecondsToCancel >= 0) {
			timer.schedule(dialogTimeoutWatcher, milliSecondsToCancel);
		} else {
			timer.schedule(dialogTimeoutWatcher, DEFAULT_TIME_OUT);
		}
	}

	/**
	 * Holds the loading helper weakly so a pending timer does not keep it reachable. It dismisses
	 * the helper on the timer thread and then cancels its own timer.
	 */
	private static class DialogTimeoutWatcher extends TimerTask {
		private final WeakReference<LoadingUtils> dialogWeakRef;
		private final Timer timer;

		public DialogTimeoutWatcher(LoadingUtils progressLoadingUtils, Timer timer) {
			dialogWeakRef = new WeakReference<>(progressLoadingUtils);
			this.timer = timer;
		}

		@Override
		public void run() {
			// this logic is executed in a timer worker thread, not in the UI thread
			// if the loading utils are gone, return immediately
			if (dialogWeakRef == null || dialogWeakRef.get() == null) {
				return;
			}

			dialogWeakRef.get().dismiss();

			// Cancelling the timer after its single run lets the timer thread end.
			if (timer != null) {
				timer.cancel();
			}
		}
	}

	/**
	 * Dispatch multiple events
	 *
	 * @param events
	 */
	public void dispatch(final String[] events) {
		// A null array is ignored; each name is dispatched in order with no parameters.
		if (events != null) {
			for (String e : events) {
				dispatch(e);
			}
		}
	}

	/**
	 * Dispatch Event
	 *
	 * @param event
	 * @param params
	 */
	@Override
	public <F> void dispatch(final String event, final F... params) {
		Dispatcher.dispatch(this, event, params);
	}

	/**
	 * Dispatch event
	 *
	 * @param event event name
	 */
	@Override
	public void dispatch(final String event) {
		Dispatcher.dispatch(this, event);
	}

	@Override
	public <E extends IHelper> E getHelper(String target, Class<E> helperClass) {
		// This overload also attaches this activity to the helper through setActivity.
		return HelperCenter.get(helperClass, this, target);
	}

	public <E extends ILiteHelper> E getHelper(Object targetObject, String target, Class<E> helperClass){
		return HelperCenter.get(helperClass, targetObject, target);
	}

	@Override
	public boolean isActive() {
		// Reports the same flag the poll checks: true from onResume until onStop.
		return isActivityActive;
	}

	protected void toastNetworkError(IHelperError data) {}



	@Override
	public void networkErrorHandler(IHelper helper, IHelperError error) {}
}
