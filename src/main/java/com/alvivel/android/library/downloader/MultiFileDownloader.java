/*
 * Downloads a batch of URLs or prepared tasks in parallel with the FileDownloader library and
 * reports one outcome for the whole batch on the main thread. Each call creates a CountDownLatch
 * sized to the batch, plus a listener that counts it down whenever a task ends, whether completed,
 * paused, failed or warned. It then starts the queue on a new background thread that waits on the
 * latch up to a timeout. If the wait runs out, the tasks are paused and TIMEOUT is reported.
 * Otherwise each expected file is checked on disk, giving COMPLETED with their paths or ERROR. The
 * timeout and the logging switch are static and shared by all calls.
 */
package com.alvivel.android.library.downloader;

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
    protected final static String LOG_TAG = "MultiFileDownloader";
    /**
     * Gates every log line in both listeners, while error stack traces are printed regardless.
     */
    private static boolean logEnabled;
    /**
     * Used by the overloads that take no timeout and read at call time, so changing it affects
     * only later calls.
     */
    private static long defaultDownloadTimeout = 60 * 1000;//one min

    public static long getDefaultDownloadTimeout() {
        return defaultDownloadTimeout;
    }

    public static void setDefaultDownloadTimeout(long defaultDownloadTimeout) {
        MultiFileDownloader.defaultDownloadTimeout = defaultDownloadTimeout;
    }

    public static void download(final List<String> fileList, final DownloadCallback callback) {
        download(fileList, callback, defaultDownloadTimeout);
    }

    public static void download(final List<String> fileList, final DownloadCallback callback, final long timeoutThreshold) {
        // The target directory is the default one from DownloadUtil, built with the application
        // context from Utils.getApp.
        download(fileList, callback, timeoutThreshold, new File(DownloadUtil.getDefaultDownloadDir(Utils.getApp())));
    }

    public static void download(final List<String> fileList, final DownloadCallback callback, final File directory) {
        download(fileList, callback, defaultDownloadTimeout, directory);
    }

    public static void download(final List<String> fileList, final DownloadCallback callback, final long timeoutThreshold, final File directory) {
        // An empty or null list still answers, with COMPLETED and no paths, so callers get a
        // callback in this case too.
        if (fileList == null || fileList.size() == 0) {
            if (logEnabled) {
                Log.e(LOG_TAG, "nothing to download");
            }
            postCallbackToMainThread(callback, Status.COMPLETED, Collections.<String>emptyList());
            return;
        }

        // A null directory, or one that is an existing regular file, gives ERROR. A missing
        // directory is created below.
        if (directory == null || directory.isFile()) {
            postCallbackToMainThread(callback, Status.ERROR, Collections.<String>emptyList());
            return;
        }

        if (!directory.exists()) {
            directory.mkdirs();
        }

        // One count per entry. Callbacks for each end state reduce it, so reaching zero means
        // every task finished in some state, not that every one succeeded.
        final CountDownLatch latch = new CountDownLatch(fileList.size());

        final FileDownloadListener listener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "pending for url -> " + task.getUrl());
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "connected for url -> " + task.getUrl());
                }
            }

            // Retries do not count down; only the four end states below do.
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

            // A pause counts as finished for the wait. The file check afterwards decides whether
            // the file actually arrived.
            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "paused for url -> " + task.getUrl());
                }
                latch.countDown();
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (logEnabled) {
                    Log.e(LOG_TAG, "download error for url -> " + task.getUrl());
                }
                e.printStackTrace();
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
        // Waiting on the latch blocks, so the queue is started and awaited on a new thread and the
        // calling thread returns at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
                    List<BaseDownloadTask> tasks = new ArrayList<>();
                    for (int i = 0; i < fileList.size(); i++) {
                        // setPath with false treats the path as a file, not a directory, named
                        // from the URL's last segment via DownloadUtil. setSyncCallback(true) has
                        // the listener called directly rather than posted to the UI thread, so the
                        // count does not depend on the main thread being free.
                        tasks.add(FileDownloader.getImpl().create(fileList.get(i))
                                .setPath(DownloadUtil.getAbsoluteSavePathFromUrl(directory.getAbsolutePath(), fileList.get(i)), false)
                                .setSyncCallback(true));
                    }
                    queueSet.disableCallbackProgressTimes(); // 由于是队列任务, 这里是我们假设了现在不需要每个任务都回调`progress`, 这里可以根据实际需求确定.
                    queueSet.downloadTogether(tasks); //所有任务并行下载
                    queueSet.start();

                    // Returns false if the count has not reached zero within timeoutThreshold
                    // milliseconds, e.g. 60000 for the default.
                    boolean isSuccess = latch.await(timeoutThreshold, TimeUnit.MILLISECONDS);
                    if (!isSuccess) {
                        // Pauses every task still bound to this call's listener before reporting
                        // TIMEOUT. Each call has its own listener, so other batches are not
                        // touched.
                        FileDownloader.getImpl().pause(listener);
                        postCallbackToMainThread(callback, Status.TIMEOUT, Collections.<String>emptyList());
                        return;
                    } else {
                        List<String> downloadList = new ArrayList<>();
                        // Because the latch also falls on errors and pauses, success is judged by
                        // whether each expected file exists. The first missing file turns the
                        // whole batch into ERROR with no paths.
                        for (String fileName : fileList) {
                            String savePath = DownloadUtil.getAbsoluteSavePathFromUrl(directory.getAbsolutePath(), fileName);
                            File downloadFile = new File(savePath);
                            if (!downloadFile.exists()) {
                                postCallbackToMainThread(callback, Status.ERROR, Collections.<String>emptyList());
                                return;
                            }
                            downloadList.add(savePath);
                        }
                        // Paths are listed in the same order as fileList.
                        postCallbackToMainThread(callback, Status.COMPLETED, downloadList);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Only the wait was interrupted here, and no pause is issued, unlike the
                    // timeout branch.
                    postCallbackToMainThread(callback, Status.INTERRUPTED, Collections.<String>emptyList());
                }
            }
        }).start();
    }


    public static void downloadTaskList(final List<BaseDownloadTask> fileList, final DownloadCallback callback, final File directory) {
        downloadTaskList(fileList, callback, defaultDownloadTimeout, directory);
    }

    /**
     * Same batch flow as download, but for tasks the caller has already created. Each task's path
     * is replaced with one in directory derived from its URL, and its callbacks are made
     * synchronous.
     */
    public static void downloadTaskList(final List<BaseDownloadTask> fileList, final DownloadCallback callback, final long timeoutThreshold, final File directory) {
        if (fileList == null || fileList.size() == 0) {
            if (logEnabled) {
                Log.e(LOG_TAG, "nothing to download");
            }
            postCallbackToMainThread(callback, Status.COMPLETED, Collections.<String>emptyList());
            return;
        }

        if (directory == null || directory.isFile()) {
            postCallbackToMainThread(callback, Status.ERROR, Collections.<String>emptyList());
            return;
        }

        if (!directory.exists()) {
            directory.mkdirs();
        }

        final CountDownLatch latch = new CountDownLatch(fileList.size());

        final FileDownloadListener listener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "pending for url -> " + task.getUrl());
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                if (logEnabled) {
                    Log.d(LOG_TAG, "connected for url -> " + task.getUrl());
                }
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
            protected void error(BaseDownloadTask task, Throwable e) {
                if (logEnabled) {
                    Log.e(LOG_TAG, "download error for url -> " + task.getUrl());
                }
                e.printStackTrace();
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
                    FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
                    List<BaseDownloadTask> tasks = new ArrayList<>();
                    for (int i = 0; i < fileList.size(); i++) {
                        // setPath overwrites any path set on the task earlier.
                        tasks.add(fileList.get(i).setPath(DownloadUtil.getAbsoluteSavePathFromUrl(directory.getAbsolutePath(), fileList.get(i).getUrl()), false)
                                .setSyncCallback(true));
                    }
                    queueSet.disableCallbackProgressTimes(); // 由于是队列任务, 这里是我们假设了现在不需要每个任务都回调`progress`, 这里可以根据实际需求确定.
                    queueSet.downloadTogether(tasks); //所有任务并行下载
                    queueSet.start();

                    boolean isSuccess = latch.await(timeoutThreshold, TimeUnit.MILLISECONDS);
                    if (!isSuccess) {
                        FileDownloader.getImpl().pause(listener);
                        postCallbackToMainThread(callback, Status.TIMEOUT, Collections.<String>emptyList());
                        return;
                    } else {
                        List<String> downloadList = new ArrayList<>();
                        // Here the expected path is read back from each task, that is, the one set
                        // in the loop above.
                        for (BaseDownloadTask fileName : fileList) {
                            File downloadFile = new File(fileName.getPath());
                            if (!downloadFile.exists()) {
                                postCallbackToMainThread(callback, Status.ERROR, Collections.<String>emptyList());
                                return;
                            }
                            downloadList.add(fileName.getPath());
                        }
                        postCallbackToMainThread(callback, Status.COMPLETED, downloadList);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    postCallbackToMainThread(callback, Status.INTERRUPTED, Collections.<String>emptyList());
                }
            }
        }).start();
    }

    /**
     * A null callback means nothing is posted. Otherwise onFinish runs later on the main looper,
     * so callers can touch views, and it never runs inside the download call itself, even for the
     * early empty or bad-directory exits.
     */
    private static void postCallbackToMainThread(final DownloadCallback callback, final Status status, final List<String> localPaths) {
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

    /**
     * There is a single outcome per batch. COMPLETED carries the saved paths, which are empty for
     * an empty batch, while TIMEOUT, INTERRUPTED and ERROR come with an empty list.
     */
    public enum Status {
        COMPLETED,
        TIMEOUT,
        INTERRUPTED,
        ERROR;
    }

    /**
     * A results list from Collections.emptyList is immutable; only a non-empty COMPLETED batch
     * gives a new ArrayList.
     */
    public interface DownloadCallback {
        void onFinish(Status status, List<String> results);
    }
}
