package com.lanvatia.aiengine.inner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Executors shared by all engines.
 */
public class SharedExecutor {

    /**
     * One daemon thread, so the tasks run one after another in the order they were given.
     */
    public static final ExecutorService workExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "lanvatia-work");
            thread.setDaemon(true);
            return thread;
        }
    });

    private SharedExecutor() {
    }
}
