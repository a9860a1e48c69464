package com.alvivel.android.lib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work such as handling HTTP results.
 */
public class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
