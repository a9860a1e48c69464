/*
 * A one-shot TimerTask that holds a weak reference to a ProgressHUD, so a pending timeout does not
 * keep the dialog alive. When the timer fires, it dismisses the dialog if it is still showing and
 * then cancels the owning Timer.
 */
package com.alvivel.android.library.misc;

import com.alvivel.android.utils.view.ProgressHUD;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 会在若干秒后执行一次，监视指定dialog是否还在显示中，如果在显示中就将其关闭
 * 比较适合做dialog自动关闭的任务
 */
public class DialogTimeoutWatcher extends TimerTask {

    private WeakReference<ProgressHUD> dialogWeakRef;
    private Timer timer;

    public DialogTimeoutWatcher(ProgressHUD dialog, Timer timer) {
        this.dialogWeakRef = new WeakReference<ProgressHUD>(dialog);
        this.timer = timer;
    }

    @Override
    public void run() {
        // If the dialog has already been collected, nothing happens, and that includes skipping
        // the timer cancel below.
        if (null != dialogWeakRef && null != dialogWeakRef.get()) {
            ProgressHUD progressHUD = dialogWeakRef.get();
            if (progressHUD.isShowing()) {
                try {
                    // Failures during dismissal are caught and printed, so the task still goes on
                    // to cancel the timer.
                    progressHUD.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (null != timer) {
                // This cancels the whole Timer, which stops any other tasks scheduled on it as
                // well.
                timer.cancel();
            }
        }
    }
}
