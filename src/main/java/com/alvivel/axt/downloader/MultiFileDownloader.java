/*
 * Downloads a list of URLs, or caller-built download tasks, as one parallel batch into a directory
 * and reports a single outcome on the main thread. Each full overload checks its input and builds
 * a listener whose terminal callbacks count down a latch sized to the batch. It then starts a
 * background thread that queues the tasks together and waits on the latch up to a timeout. If the
 * latch reaches zero in time, each expected file is checked for existence before COMPLETED is
 * reported with the paths; otherwise the batch is paused and TIMEOUT is reported. The shorter
 * overloads fill in the shared default timeout and the app's default download directory.
 */
package com.alvivel.axt.downloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alvivel.android.utils.Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MultiFileDownloader {

    protected static final String LOG_TAG = "MultiFileDownloader";
    /**
     * Shared by every call and read by the listeners of batches already running, so changing it
     * affects them too.
     */
    private static boolean logEnabled = false;
    /**
     * In milliseconds, as passed to latch.await: 1000 * 60 = 60000, one minute. Only overloads
     * without an explicit timeout read it, at the moment they are called.
     */
    private static long defaultDownloadTimeout = 1000 * 60;

    public static long getDefaultDownloadTimeout() {
        return defaultDownloadTimeout;
    }

    public static void setDefaultDownloadTimeout(long defaultDownloadTimeout) {
        MultiFileDownloader.defaultDownloadTimeout = defaultDownloadTimeout;
    }

    /**
     * COMPLETED means the latch reached zero and every file exists, or the input was empty;
     * TIMEOUT means it did not reach zero in time; INTERRUPTED means the waiting thread was
     * interrupted; ERROR covers a null or file directory and a missing file.
     */
    public enum Status {
        COMPLETED,
        TIMEOUT,
        INTERRUPTED,
        ERROR
    }

    /**
     * Called on the main thread; the path list follows input order and is empty for every status
     * except COMPLETED with a non-empty batch.
     */
    public interface DownloadCallback {
        void onFinish(Status status, List<String> localPaths);
    }

    /**
     * Uses the default timeout and the app's default download directory.
     */
    public static void download(final List<String> urls,
                                final DownloadCallback callback) {
        download(urls,
                callback,
                defaultDownloadTimeout,
                new File(DownloadUtil.getDefaultDownloadDir(Utils.getApp())));
    }

    public static void download(final List<String> urls,
                                final DownloadCallback callback,
                                final long timeoutThreshold) {
        download(urls,
                callback,
                timeoutThreshold,
                new File(DownloadUtil.getDefaultDownloadDir(Utils.getApp())));
    }

    public static void download(final List<String> urls,
                                final DownloadCallback callback,
                                final File directory) {
        download(urls, callback, defaultDownloadTimeout, directory);
    }

    /**
     * Returns at once, and every outcome arrives through the callback, even the early validation
     * results, because those are posted too. With a null callback the downloads still run but no
     * result is delivered.
     */
    public static void download(final List<String> urls,
                                final DownloadCallback callback,
                                final long timeoutThreshold,
                                final File directory) {

        // An empty or null list counts as success with no paths, so callers need no special case.
        if (urls == null || urls.size() == 0) {
            if (logEnabled) {
                Log.e(LOG_TAG, "nothing to download");
            }
            postCallbackToMainThread(callback, Status.COMPLETED, Collections.emptyList());
            return;
        }

        // A null target, or one that is an existing regular file, cannot hold downloads; this is
        // reported as ERROR without starting a thread.
        if (directory == null || directory.isFile()) {
            postCallbackToMainThread(callback, Status.ERROR, Collections.emptyList());
            return;
        }

        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }

        // each task counts down once when it completes, pauses, fails or warns
        final CountDownLatch latch = new CountDownLatch(urls.size());
        // Only the four terminal callbacks count down; pending, connected, progress and retry just
        // log, so retries do not move the latch. Example: with three URLs, two completed calls and
        // one error take the latch from 3 to 0 and end the wait early.
        final FileDownloadListener listener = new FileDownloadListener() {

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "pending for url -> " + task.getUrl());
                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "connected for url -> " + task.getUrl());
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "retrying for url -> " + task.getUrl() + " for " + retryingTimes + " times");
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "download completed for url -> " + task.getUrl());
                }
                latch.countDown();
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "paused for url -> " + task.getUrl());
                }
                latch.countDown();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable ex) {
                if (logEnabled) {
                    Log.e(LOG_TAG, "download error for url -> " + task.getUrl());
                }
                // Printed even when logging is off.
                ex.printStackTrace();
                latch.countDown();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                if (logEnabled) {
                    Log.e(LOG_TAG, "warning for url -> " + task.getUrl() + " status: " + task.getStatus());
                }
                latch.countDown();
            }
        };

        // The wait runs on a new thread so the caller is not blocked by latch.await.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloadQueueSet set = new FileDownloadQueueSet(listener);
                    List<BaseDownloadTask> tasks = new ArrayList<>();
                    for (int i = 0; i < urls.size(); i++) {
                        // The save path comes from the directory and the URL via DownloadUtil; the
                        // same call is repeated after the wait to locate the files, so both must
                        // stay in step. Passing false marks it as a file path, not a directory,
                        // and setSyncCallback(true) has the listener called on the library's own
                        // threads instead of being posted to the main thread.
                        BaseDownloadTask task = FileDownloader.getImpl()
                                .create(urls.get(i))
                                .setPath(DownloadUtil.getAbsoluteSavePathFromUrl(directory.getAbsolutePath(), urls.get(i)), false)
                                .setSyncCallback(true);
                        tasks.add(task);
                    }
                    // progress is not reported, so progress callbacks are switched off
                    set.disableCallbackProgressTimes();
                    // Registers the tasks to run in parallel; nothing starts until start().
                    set.downloadTogether(tasks);

                    set.start();

                    // True only means every task reached a terminal callback within
                    // timeoutThreshold milliseconds, not that each succeeded, hence the file check
                    // below.
                    if (latch.await(timeoutThreshold, TimeUnit.MILLISECONDS)) {
                        List<String> localPaths = new ArrayList<>();
                        for (String url : urls) {
                            String localPath = DownloadUtil.getAbsoluteSavePathFromUrl(directory.getAbsolutePath(), url);
                            File file = new File(localPath);
                            // One missing file turns the whole batch into ERROR, and the paths
                            // gathered so far are discarded.
                            if (!file.exists()) {
                                postCallbackToMainThread(callback, Status.ERROR, Collections.emptyList());
                                return;
                            }
                            localPaths.add(localPath);
                        }
                        postCallbackToMainThread(callback, Status.COMPLETED, localPaths);
                    } else {
                        // Pauses the tasks bound to this listener so unfinished downloads stop;
                        // their paused callbacks may still count down the latch, which is no
                        // longer read.
                        FileDownloader.getImpl().pause(listener);
                        postCallbackToMainThread(callback, Status.TIMEOUT, Collections.emptyList());
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Unlike the timeout branch, the tasks are not paused here.
                    postCallbackToMainThread(callback, Status.INTERRUPTED, Collections.emptyList());
                }
            }
        }).start();
    }

    /**
     * Same as the full overload, using the default timeout.
     */
    public static void downloadTaskList(final List<BaseDownloadTask>tasks,
                                        final DownloadCallback callback,
                                        final File directory) {
        downloadTaskList(tasks, callback, defaultDownloadTimeout, directory);
    }

    /**
     * Works like the URL-based download, but it changes the caller's own tasks: each one's path is
     * overwritten with one derived from its URL and the directory, and its callbacks are set to
     * synchronous before queuing.
     */
    public static void downloadTaskList(final List<BaseDownloadTask>taskList,
                                        final DownloadCallback callback,
                                        final long timeoutThreshold,
                                        final File directory) {
        if (taskList == null || taskList.size() == 0) {
            if (logEnabled) {
                Log.e(LOG_TAG, "nothing to download");
            }
            postCallbackToMainThread(callback, Status.COMPLETED, Collections.emptyList());
            return;
        }

        if (directory == null || directory.isFile()) {
            postCallbackToMainThread(callback, Status.ERROR, Collections.emptyList());
            return;
        }

        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }

        // each task counts down once when it completes, pauses, fails or warns
        final CountDownLatch latch = new CountDownLatch(taskList.size());
        final FileDownloadListener listener = new FileDownloadListener() {

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "pending for url -> " + task.getUrl());
                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "connected for url -> " + task.getUrl());
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "retrying for url -> " + task.getUrl() + " for " + retryingTimes + " times");
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "download completed for url -> " + task.getUrl());
                }
                latch.countDown();
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "paused for url -> " + task.getUrl());
                }
                latch.countDown();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable ex) {
                if (logEnabled) {
                    Log.e(LOG_TAG, "download error for url -> " + task.getUrl());
                }
                ex.printStackTrace();
                latch.countDown();
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                if (logEnabled) {
                    Log.e(LOG_TAG, "warning for url -> " + task.getUrl() + " status: " + task.getStatus());
                }
                latch.countDown();
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloadQueueSet set = new FileDownloadQueueSet(listener);
                    List<BaseDownloadTask> tasks = new ArrayList<>();
                    for (int i = 0; i < taskList.size(); i++) {
                        BaseDownloadTask task = taskList.get(i)
                                .setPath(DownloadUtil.getAbsoluteSavePathFromUrl(directory.getAbsolutePath(), taskList.get(i).getUrl()), false)
                                .setSyncCallback(true);
                        tasks.add(task);
                    }
                    // progress is not reported, so progress callbacks are switched off
                    set.disableCallbackProgressTimes();
                    set.downloadTogether(tasks);

                    set.start();

                    if (latch.await(timeoutThreshold, TimeUnit.MILLISECONDS)) {
                        List<String> localPaths = new ArrayList<>();
                        // Reads each path back from its task, which setPath above set to the
                        // derived path, so result order follows taskList.
                        for (BaseDownloadTask task : taskList) {
                            File file = new File(task.getPath());
                            if (!file.exists()) {
                                postCallbackToMainThread(callback, Status.ERROR, Collections.emptyList());
                                return;
                            }
                            localPaths.add(task.getPath());
                        }
                        postCallbackToMainThread(callback, Status.COMPLETED, localPaths);
                    } else {
                        FileDownloader.getImpl().pause(listener);
                        postCallbackToMainThread(callback, Status.TIMEOUT, Collections.emptyList());
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    postCallbackToMainThread(callback, Status.INTERRUPTED, Collections.emptyList());
                }
            }
        }).start();
    }

    /**
     * Posts even when already on the main thread, so onFinish never runs inside the download call
     * itself; a null callback is skipped.
     */
    private static void postCallbackToMainThread(final DownloadCallback callback,
                                                 final Status status,
                                                 final List<String> localPaths) {
        if (callback == null) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(status, localPaths);
            }
        });
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean logEnabled) {
        MultiFileDownloader.logEnabled = logEnabled;
    }

}
