/*
 * Base activity for the app's screens. It records the current foreground activity in a static
 * field and posts resume and pause events on the application event bus. It also polls
 * watchingState every 300 ms on the main thread while the activity is active. It shows one
 * reusable progress dialog per activity, styled for the teacher or parent client and optionally
 * dismissed by a timer. dispatch and getHelper are forwarded to Dispatcher and HelperCenter. Other
 * activities can be embedded in a container through a lazily created LocalActivityManager.
 */
package com.alvivel.android.lib.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.app.event.ActivityOnPauseEvent;
import com.alvivel.android.lib.app.event.ActivityOnResumeEvent;
import com.alvivel.android.lib.app.event.Dispatcher;
import com.alvivel.android.lib.manager.IHelper;
import com.alvivel.android.lib.manager.IHelperError;
import com.alvivel.android.lib.manager.ILiteHelper;
import com.alvivel.android.lib.util.DialogUtil;
import com.alvivel.android.lib.view.ProgressHUD;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseFrameActivity extends AppCompatActivity implements ILiteDispatchActivity {

	protected volatile ProgressHUD progressDialog;

	private static PackageInfo packageInfo;
	private static ApplicationInfo appInfo;

	// 全局缓存当前Activity
	private static Activity currentActivity;


	/**
	 * True when this app's package name equals the package_teacher meta-data value; it picks the
	 * teacher or parent dialog style.
	 */
	private boolean isTeacherClient;
	public static final int teacher = 1;
	public static final int parent = 2;


	/**
	 * True from onResume until onStop. It gates watchingState polling and is the value isActive
	 * reports.
	 */
	private volatile boolean isActivityActive;

	/**
	 * Set at the end of onDestroy and returned by the isDestroyed override, which the polling
	 * runnable checks to stop rescheduling itself.
	 */
	private volatile boolean isDestoryed;


	/**
	 * Returns the activity last created or resumed, or null after that activity's onPause until
	 * another one resumes.
	 */
	public static Activity getCurrentActivityInstance() {
		return currentActivity;
	}

	private static final long DEFAULT_TIME_OUT = 15000L;

	/**
	 * Dismisses the dialog if it is still showing, then cancels its own Timer so the timer thread
	 * ends. The dialog is held weakly, so a pending timeout does not keep it strongly reachable.
	 */
	private static class DialogTimeoutWatcher extends TimerTask {

		private WeakReference<ProgressHUD> dialogWeakRef;

		private Timer timer;

		public DialogTimeoutWatcher(ProgressHUD progressDialog, Timer timer) {
			dialogWeakRef = new WeakReference<ProgressHUD>(progressDialog);
			this.timer = timer;
		}

		@Override
		public void run() {
			if (dialogWeakRef != null && dialogWeakRef.get() != null) {
				ProgressHUD dialog = dialogWeakRef.get();
				if (dialog.isShowing()) {
					try {
						// A failure in dismiss is only printed, so the timer below is still
						// cancelled.
						dialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (timer != null) {
					timer.cancel();
				}
			}
		}
	}

	private Hashtable<String, Long> pageTimestamp = new Hashtable<String, Long>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Recorded before super.onCreate, so getCurrentActivityInstance already returns this
		// activity for the rest of creation.
		currentActivity = this;
		super.onCreate(savedInstanceState);
	
		// Reposts itself every watchingInterval ms on the main thread. It calls watchingState only
		// while active and stops rescheduling once the activity is finishing or destroyed, which
		// ends the loop.
		watcher = new Handler(getMainLooper());
		watcher.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFinishing() || isDestroyed()) {
					return;
				}
				if (isActivityActive) {
					watchingState();
				}
				watcher.postDelayed(this, watchingInterval);
			}
		}, watchingInterval);
		

		String teacherPkg = CommonApplication.getMetaData("package_teacher");
		// If the meta-data value is missing, equals gets null and returns false, so the parent
		// style is used.
		isTeacherClient = getPackageName().equals(teacherPkg);

	}

	protected void onResume() {
		super.onResume();
		currentActivity = this;
		CommonApplication.getEventBus().post(new ActivityOnResumeEvent());
		isActivityActive = true;
	}

	@Override
	protected void onPause() {
		// Dismisses any dialog and cancels its timeout before the activity leaves the foreground.
		hideProgressDialog();
		super.onPause();
		// Cleared so that a paused activity is not reported as current.
		currentActivity = null;
		CommonApplication.getEventBus().post(new ActivityOnPauseEvent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Embedded activities exist only if loadActivity ran. They are destroyed with this
		// activity, which passes on whether it is finishing.
		if (localActivityManager != null) {
			localActivityManager.dispatchDestroy(isFinishing());
		}
		
		isDestoryed = true;
	}
	
	protected void onStop() {
		super.onStop();
		isActivityActive = false;
	};
	
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	public void finish() {
		super.finish();
	};

	public boolean isDestroyed() {
		return isDestoryed;
	}


	public synchronized void showProgressDialog(String msg) {
		showProgressDialog(msg, true, 0, true, null);
	};

	public synchronized void showProgressDialog() {
		showProgressDialog("", true, 0, true, null);
	}

	public synchronized void showProgressDialogNotCancelable(String msg) {
		showProgressDialog(msg, true, 0, false, null);
	}

	public synchronized void showProgressDialogCancelable(String msg, DialogInterface.OnCancelListener cancelListerner) {
		showProgressDialog(msg, true, 0, true, cancelListerner);
	}

	/**
	 * The dialog is built once per activity, using the message, mode and listener of the first
	 * call; later calls only show it again. Example: showProgressDialog("A") followed by
	 * showProgressDialogNotCancelable("B") shows the cancelable dialog with "A" again.
	 */
	public synchronized void showProgressDialog(final String msg, final boolean isIndeterminate, final int max, final boolean cancelable, final DialogInterface.OnCancelListener cancelListerner) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressDialog == null) {
					if (isTeacherClient) {
						progressDialog = DialogUtil.getProgressDialog(BaseFrameActivity.this, msg, isIndeterminate, max, cancelable, teacher, cancelListerner);
					} else {
						progressDialog = DialogUtil.getProgressDialog(BaseFrameActivity.this, msg, isIndeterminate, max, cancelable, parent, cancelListerner);
					}
				}
				if (!isFinishing()) {
					progressDialog.show();
				}
			}
		});
	}

	public synchronized void showProgressDialogCancelByTimeout(String msg) {
		showProgressDialogCancelByTimeout(msg, DEFAULT_TIME_OUT);
	}

	private Timer timer = null;

	/**
	 * Shows a non-cancelable dialog and arms a timer that dismisses it after time ms; a negative
	 * time falls back to 15000 ms. Any earlier timer is cancelled first, so only the latest
	 * timeout applies.
	 */
	public synchronized void showProgressDialogCancelByTimeout(String msg, final long time) {
		showProgressDialogNotCancelable(msg);

		// Runs on the UI thread after the dialog has been created.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (timer != null) {
					timer.cancel();
				}

				// A new daemon timer is made each time because a cancelled Timer cannot schedule
				// again; being a daemon, it does not keep the process alive.
				timer = new Timer(true);
				DialogTimeoutWatcher watcher = new DialogTimeoutWatcher(progressDialog, timer);

				// Zero schedules the dismiss at once.
				if (time >= 0) {
					timer.schedule(watcher, time);
				} else {
					timer.schedule(watcher, DEFAULT_TIME_OUT);
				}
			}
		});
	}

	@Override
	public void hideProgressDialog() {
		// A pending timeout would otherwise dismiss a later dialog that has no timeout.
		if (timer != null) {
			timer.cancel();
		}
		// The dialog object is kept, so the next show call reuses it.
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Dispatches each task in array order; a null array does nothing.
	 */
	public void dispatch(String[] events) {
		if (events != null) {
			for (String event : events) {
				dispatch(event);
			}
		}
	}

	public <F> void dispatch(String task, F... data) {
		Dispatcher.dispatch(this, task, data);
	}

	public void dispatch(String task) {
		Dispatcher.dispatch(this, task);
	}

	/**
	 * HelperCenter creates a new helper on every call, tagged with helperTaskID and bound to this
	 * activity.
	 */
	public <E extends IHelper> E getHelper(String helperTaskID, Class<E> helperClass) {
		E e = HelperCenter.get(helperClass, this, helperTaskID);
		return e;
	}

	/**
	 * Binds the helper to an arbitrary target object instead of this activity; null is returned if
	 * creating it fails.
	 */
	public <E extends ILiteHelper> E getHelper(Object targetObject, String helperTaskID, Class<E> helperClass) {
		E e = HelperCenter.get(helperClass, targetObject, helperTaskID);
		return e;
	}

	protected void toastNetworkError(IHelperError error) {
	}

	public void networkErrorHandler(IHelper helper, IHelperError error) {
	}

	public boolean isActive() {
		return isActivityActive;
	}

	private Handler watcher;
	/**
	 * Milliseconds between watchingState polls.
	 */
	private long watchingInterval = 300;

	/**
	 * activity活跃时周期性回调
	 */
	public void watchingState() {
	}




	private android.app.LocalActivityManager localActivityManager;

	/**
	 * Runs activityClass embedded in this screen and shows its window in container (in place of
	 * what the container held). firstCome starts a fresh instance; otherwise an instance already
	 * running in the container is brought back.
	 */
	@SuppressWarnings("deprecation")
	protected void loadActivity(Class<? extends Activity> activityClass, android.view.ViewGroup container, Bundle bundle, boolean firstCome) {
		// Created on first use in single mode (the true argument), so at most one embedded
		// activity is resumed at a time. dispatchCreate(null) puts it in the created state with no
		// saved state before any startActivity.
		if (localActivityManager == null) {
			localActivityManager = new android.app.LocalActivityManager(this, true);
			localActivityManager.dispatchCreate(null);
		}
		android.content.Intent intent = new android.content.Intent(this, activityClass);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (firstCome) {
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// The class name serves as the embedded id, so this manager holds at most one instance per
		// class. FLAG_ACTIVITY_CLEAR_TOP makes firstCome start that class afresh.
		android.view.Window window = localActivityManager.startActivity(activityClass.getName(), intent);
		// The old content is removed first, so the container holds only the new window, sized to
		// fill it.
		container.removeAllViews();
		container.addView(window.getDecorView(), new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
	}

}
