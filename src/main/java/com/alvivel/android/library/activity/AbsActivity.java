/*
 * Base activity that shows one reusable progress HUD, which a timer can dismiss automatically, and
 * polls a state hook while the activity is between resume and stop. onCreate starts a main-thread
 * Handler loop that calls watchingState every 300 ms, but only while isActivityActive is true;
 * onResume sets that flag and onStop clears it. Every progress-dialog overload funnels into one
 * method that posts to the UI thread, builds the HUD on first use and reuses it afterwards.
 * Timeout variants attach a daemon Timer whose task dismisses the dialog. hideProgressDialog,
 * called from onPause and the global error handler, cancels that timer and dismisses the HUD.
 */
package com.alvivel.android.library.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.alvivel.android.library.assist.ActivityJumper;
import com.alvivel.android.library.event.ActivityOnPauseEvent;
import com.alvivel.android.library.event.ActivityOnResumeEvent;
import com.alvivel.android.library.helper.HelperError;
import com.alvivel.android.library.helper.IHelperError;
import com.alvivel.android.library.network.AbsObserver;
import com.alvivel.android.library.network.IGlobalNetworkErrorHandler;
import com.alvivel.android.library.network.IGlobalNetworkErrorProcessor;
import com.alvivel.android.utils.view.ProgressHUD;
import com.alvivel.android.utils.widget.DialogUtil;
import com.trello.rxlifecycle3.components.RxActivity;

import io.reactivex.Observer;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public abstract class AbsActivity extends RxActivity implements IGlobalNetworkErrorHandler,IGlobalNetworkErrorProcessor {

    /**
     * Used when no timeout is given or a negative one is passed: 15 * 1000 ms = 15 seconds.
     */
    private static final long DEFAULT_TIME_OUT = 15 * 1000L;

    /**
     * Null until the first show, then kept and reused; written inside UI-thread runnables and read
     * from hide and timeout paths that may run on other threads, hence volatile.
     */
    protected volatile ProgressHUD progressDialog;

    /**
     * Timer of the latest timeout request, guarded by this activity's monitor; each timeout show
     * replaces it and hideProgressDialog sets it to null.
     */
    private Timer timer;

    private Handler watcher;
    /**
     * Poll period in ms; the first poll runs one interval after onCreate.
     */
    private long watchingInterval = 300;

    /**
     * True from onResume until onStop; onPause alone leaves it set, so polling continues while the
     * activity is paused but not stopped.
     */
    private volatile boolean isActivityActive;

    /**
     * Forwards every error it receives to globalErrorHandler, so a subclass override takes effect
     * here too.
     */
    private Observer<HelperError> globalErrorObserver = new AbsObserver<HelperError>() {
        @Override
        public void onNext(HelperError error) {
            AbsActivity.this.globalErrorHandler(error);
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        watcher = new Handler(getMainLooper());
        // The runnable re-posts itself every interval; once it returns early it is not re-posted,
        // and the loop ends for good.
        watcher.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 当 Activity 因为某些原因走向 onDestroy 时，应该停止 watch.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                if (isActivityActive) {
                    watchingState();
                }
                watcher.postDelayed(this, watchingInterval);
            }
        }, watchingInterval);
    }

    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new ActivityOnResumeEvent());
        isActivityActive = true;
    }

    protected void onPause() {
        // Runs before super.onPause, so leaving the foreground also cancels any pending timeout
        // timer.
        hideProgressDialog();
        super.onPause();
        EventBus.getDefault().post(new ActivityOnPauseEvent());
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

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Hook called on the main thread every watchingInterval while active; empty by default.
     */
    public void watchingState() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any exception thrown during dispatch is swallowed and the touch is reported as not
        // consumed.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * These convenience overloads delegate with indeterminate true, max 0 and no drawable; they
     * differ only in message, cancelable flag and cancel listener.
     */
    public synchronized void showProgressDialog(String msg) {
        this.showProgressDialog(msg, true, 0, true, null, null);
    }

    public synchronized void showProgressDialog() {
        this.showProgressDialog("", true, 0, true, null, null);
    }

    public synchronized void showProgressDialogNotCancelable(String msg) {
        this.showProgressDialog(msg, true, 0, false, null, null);
    }

    public synchronized void showProgressDialogCancelable(String msg, final DialogInterface.OnCancelListener cancelListener) {
        this.showProgressDialog(msg, true, 0, true, cancelListener, null);
    }

    /**
     * The resource id is resolved through ContextCompat.getDrawable before anything is posted.
     */
    public synchronized void showProgressDialog(String msg, boolean indeterminate, int max, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener, int resId) {
        this.showProgressDialog(msg, indeterminate, max, cancelable, cancelListener, ContextCompat.getDrawable(this, resId));
    }

    public synchronized void showProgressDialog(final String msg, final boolean indeterminate, final int max, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener, final Drawable drawable) {
        // If already on the UI thread the runnable runs immediately; otherwise it runs later,
        // after this synchronized method has returned.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once only: later calls change just the message, and their indeterminate,
                // max, cancelable, listener and drawable arguments are ignored.
                if (progressDialog == null) {
                    progressDialog = DialogUtil.getProgressDialog(AbsActivity.this, msg, indeterminate, max, cancelable, cancelListener, drawable);
                }

                progressDialog.setMessage(msg);
                // Once the activity is finishing the message is still set but show is skipped.
                if (!isFinishing()) {
                    progressDialog.show();
                }
            }
        });
    }

    public synchronized void showProgressDialogCancelByTimeout(String msg) {
        this.showProgressDialogCancelByTimeout(msg, DEFAULT_TIME_OUT);
    }

    public synchronized void showProgressDialogCancelByTimeout(String msg, long timeout) {

        this.showProgressDialogNotCancelable(msg);

        // Cancelling the previous timer drops its pending dismissal so it cannot fire during this
        // new show.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(true);
        final Timer timeoutTimer = timer;
        final long delay = timeout;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (AbsActivity.this) {
                    // hideProgressDialog or a newer timeout request may have replaced the field
                    // before this ran. For example, show with 5000 then hide: timer is null, not
                    // timeoutTimer, so nothing is scheduled.
                    if (timer != timeoutTimer) {
                        return;
                    }
                    // Captures the dialog field once the show call above has run on the UI thread.
                    DialogTimeoutWatcher watcher = new DialogTimeoutWatcher(progressDialog, timeoutTimer);

                    // A timeout of -1 falls back to 15000 ms; 0 schedules the dismissal at once.
                    if (delay >= 0) {
                        timeoutTimer.schedule(watcher, delay);
                    }else{
                        timeoutTimer.schedule(watcher, DEFAULT_TIME_OUT);
                    }
                }
            }
        });

    }

    /**
     * One-shot task that dismisses the captured dialog and then cancels its own timer, so the
     * daemon thread ends. It holds the dialog weakly, so a pending timeout does not keep the
     * dialog reachable.
     */
    private static class DialogTimeoutWatcher extends TimerTask {
        private WeakReference<ProgressHUD> dialogWeakRef = null;
        private Timer timer;

        public DialogTimeoutWatcher(ProgressHUD dialog, Timer timer) {
            dialogWeakRef = new WeakReference<ProgressHUD>(dialog);
            this.timer = timer;
        }

        @Override
        public void run() {
            // The dialog was garbage-collected, so there is nothing to dismiss; the timer is left
            // as is.
            if (dialogWeakRef == null || dialogWeakRef.get() == null) {
                return;
            }
            ProgressHUD dialog = dialogWeakRef.get();
            if (dialog.isShowing()) {
                // This runs on the timer thread; a failure to dismiss is printed and swallowed.
                try {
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

    public void hideProgressDialog() {
        // A pending timeout would otherwise dismiss a later dialog that has no timeout.
        synchronized (this) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
        // The HUD is only dismissed, not cleared, so the next show reuses the same instance.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isActive() {
        return isActivityActive;
    }

    @Override
    public Observer<HelperError> getGlobalErrorObserver() {
        return globalErrorObserver;
    }

    @Override
    public void globalErrorHandler(IHelperError error) {
        // Base handling only hides the dialog; subclasses override to add more.
        hideProgressDialog();
    }

    public ActivityJumper getActivityJumper() {
        return ActivityJumper.of(this);
    }

}
