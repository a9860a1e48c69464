/*
 * Base AppCompat activity that shows one reusable progress HUD, which a timer can dismiss
 * automatically, and polls a state hook between resume and stop. A main-thread Handler loop
 * started in onCreate calls watchingState every 300 ms while isActivityActive is true. Every
 * dialog overload funnels into one UI-thread method that builds the HUD once and turns blank
 * messages into empty text. Timeout variants schedule a DialogTimeoutWatcher on a new daemon
 * Timer. hideProgressDialog, onPause and onDestroy cancel that timer; the field itself is left
 * set.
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
import com.alvivel.android.library.misc.DialogTimeoutWatcher;
import com.alvivel.android.library.network.AbsObserver;
import com.alvivel.android.library.network.IGlobalNetworkErrorHandler;
import com.alvivel.android.library.network.IGlobalNetworkErrorProcessor;
import com.alvivel.android.utils.view.ProgressHUD;
import com.alvivel.android.utils.widget.DialogUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.Observer;

import java.util.Timer;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class AbsCompatActivity extends RxAppCompatActivity implements IGlobalNetworkErrorHandler,IGlobalNetworkErrorProcessor {


    /**
     * Protected and non-final, so a subclass can change the 15 * 1000 ms default; it is read both
     * by the one-argument timeout overload and by the scheduling runnable when the timeout is
     * negative.
     */
    protected long DEFAULT_TIME_OUT = 15 * 1000L;

    /**
     * Null until the first show, then reused; written on the UI thread and read from other paths,
     * hence volatile.
     */
    protected volatile ProgressHUD progressDialog;

    /**
     * Timer of the latest timeout request; replaced by each timeout show and cancelled, but not
     * cleared, by hide and onDestroy.
     */
    private Timer timer;

    private Handler watcher;
    private long watchingInterval = 300;

    /**
     * True from onResume until onStop; pausing alone does not clear it.
     */
    private volatile boolean isActivityActive;

    /**
     * Forwards every error it receives to globalErrorHandler, including subclass overrides.
     */
    private Observer<HelperError> globalErrorObserver = new AbsObserver<HelperError>() {
        @Override
        public void onNext(HelperError error) {
            AbsCompatActivity.this.globalErrorHandler(error);
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        watcher = new Handler(getMainLooper());
        // The runnable re-posts itself every interval; once it returns early it is not re-posted.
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
        // Runs before super.onPause, so any pending timeout timer is cancelled when the activity
        // leaves the foreground.
        hideProgressDialog();
        super.onPause();
        EventBus.getDefault().post(new ActivityOnPauseEvent());
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops any scheduled dismissal and ends the daemon thread with the
        // activity.
        if (timer != null) {
            timer.cancel();
        }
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
     * These overloads delegate with indeterminate true, max 0 and no drawable, varying only the
     * message, cancelable flag and listener.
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

    public synchronized void showProgressDialog(String msg, boolean indeterminate, int max, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener, int resId) {
        this.showProgressDialog(msg, indeterminate, max, cancelable, cancelListener, ContextCompat.getDrawable(this, resId));
    }

    public synchronized void showProgressDialog(final String msg, final boolean indeterminate, final int max, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener, final Drawable drawable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Built once only; later calls update just the message and ignore their other
                // arguments.
                if (progressDialog == null) {
                    progressDialog = DialogUtil.getProgressDialog(AbsCompatActivity.this, msg, indeterminate, max, cancelable, cancelListener, drawable);
                }
                // Null, empty or whitespace-only text such as "  " becomes "", so no stale message
                // stays on the reused HUD.
                if (StringUtils.isNotBlank(msg)) {
                    progressDialog.setMessage(msg);
                } else {
                    progressDialog.setMessage("");
                }

                // Once the activity is finishing, show is skipped but the message is still
                // updated.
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

        // The show is posted before the scheduling runnable, so it runs first and the watcher
        // captures the dialog it created.
        this.showProgressDialogNotCancelable(msg);

        // Cancelling the previous timer drops its pending dismissal so it cannot cut this new show
        // short.
        if (timer != null) {
            timer.cancel();
        }
        // A daemon timer thread. The watcher captures the dialog field once the posted show has run.
        final Timer newTimer = new Timer(true);
        timer = newTimer;
        final long delay = timeout;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The watcher receives the local newTimer rather than the field, so it always
                // refers to the timer of its own request.
                DialogTimeoutWatcher watcher = new DialogTimeoutWatcher(progressDialog, newTimer);
                try {
                    // A timeout of -1 falls back to DEFAULT_TIME_OUT; 0 schedules the dismissal at
                    // once.
                    if (delay >= 0) {
                        newTimer.schedule(watcher, delay);
                    } else {
                        newTimer.schedule(watcher, DEFAULT_TIME_OUT);
                    }
                } catch (IllegalStateException e) {
                    // The timer was cancelled before the watcher could be scheduled.
                }
            }
        });

    }

    public void hideProgressDialog() {
        // The field is read once into a local; it stays set after cancel, so a scheduling runnable
        // still pending for this timer lands in the IllegalStateException branch.
        Timer pending = timer;
        if (pending != null) {
            pending.cancel();
        }
        // The HUD is only dismissed, not cleared, so the next show reuses it.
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
        // Base handling only hides the dialog and its timeout.
        hideProgressDialog();
    }

    public ActivityJumper getActivityJumper() {
        return ActivityJumper.of(this);
    }

}
