/*
 * Installs itself as the process-wide default uncaught-exception handler, keeping the handler that
 * was there before. Each uncaught exception is logged through LogUtil with the thread's name and
 * then passed to that earlier handler, if there is one.
 */
package com.alvivel.axt;

import android.content.Context;

import com.alvivel.android.utils.logger.LogUtil;

/**
 * Logs an uncaught exception before handing it to the handler that was installed before this one.
 */
public class DefaultUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    private DefaultUncaughtExceptionHandler(Context context,
                                            Thread.UncaughtExceptionHandler previous) {
        this.context = context;
        this.previous = previous;
    }

    public static void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init does nothing, so this handler never wraps another instance of itself.
        if (current instanceof DefaultUncaughtExceptionHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(
                new DefaultUncaughtExceptionHandler(context, current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtil.e("Uncaught exception in " + thread.getName(), throwable);
        // When no handler was installed before, the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
