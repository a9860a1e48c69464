/*
 * Appends each log model as one JSON line to a log file and batches those lines for sending.
 * persist serializes on a background scheduler, and after each write afterPersist counts the line.
 * Once the count reaches the threshold, or the pending file already holds data, the log file is
 * copied into the pending file and emptied, and the pending lines go to LogSender. sendAllLogs
 * runs directly, from asyncSendAllLogs, or from the periodic loop; it appends all current lines to
 * the pending file and sends that file. The pending file is emptied only through clear, which
 * LogSender calls after an accepted, unparsable or non-retryable batch, so unsent lines stay on
 * disk until then.
 */
package com.alvivel.logcollector.util;

import android.util.Log;

import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogBaseModel;
import com.google.common.io.FileWriteMode;
import com.google.common.io.Files;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Log written to the log file will be send later with network.
 */
public class LogPersister {
    private static final String LOG_TAG = LogPersister.class.getSimpleName();
    /**
     * Both paths are resolved once, when the class is first loaded, so LogCollector's path and
     * file names must be set before this class is used.
     */
    private static final File LOG_FILE = new File(LogCollector.getLogFilePath(), LogCollector.getLogFileName());
    private static final File LOG_PENDING_SEND = new File(LogCollector.getLogFilePath(), LogCollector.getPendingLogFileName());


    private static final Charset CHARSET = Charset.defaultCharset();
    private static final LogSender logSender = new LogSender();

    /**
     * Counts lines appended since the log file was last moved to the pending file, and is reset to
     * zero on each move or flush.
     */
    private static volatile int logCount = 0;

    static {
        if (!LOG_FILE.getParentFile().exists()) {
            LOG_FILE.getParentFile().mkdirs();
        }

        if (!LOG_PENDING_SEND.getParentFile().exists()) {
            LOG_PENDING_SEND.getParentFile().mkdirs();
        }
    }

    /**
     * persist log
     *
     * @param logModel Object that extend {@link LogBaseModel} can be persist to file.
     */
    public static void persist(final LogBaseModel logModel) {

        if (logModel == null) {
            if (LogCollector.isDebugMode()) {
                Log.e(LOG_TAG, "Trying to persist a NULL Log model, ignoring");
            }
            return;
        }

        // The mapping runs on the single scheduler, the same one used by asyncSendAllLogs and the
        // sending loop, so log writes and file moves are serialized with flushes.
        Observable
                .just(logModel)
                .observeOn(Schedulers.single())
                .subscribeOn(Schedulers.io())
                .map(new Function<LogBaseModel, String>() {
                    @Override
                    public String apply(LogBaseModel stat) {
                        String line = "";
                        try {
                            line = LogCollector.getGson().toJson(stat, stat.getClass());
                            Files.asCharSink(LOG_FILE, CHARSET, FileWriteMode.APPEND).write(line + System.getProperty("line.separator"));

                            afterPersist();
                        } catch (Exception e) {
                            // Errors are caught here, so the map does not fail and the following
                            // retry is not triggered by them; the returned line is empty only when
                            // serialization failed.
                            e.printStackTrace();
                        }
                        return line;
                    }
                })
                .retry()
                .subscribe();
    }

    //read every line of the specified file to a string list
    private static List<String> fetch(final File fileToBeRead) {
        try {
            // A missing file gives null rather than an empty list, as does a read error, so
            // callers check both null and size zero.
            if (fileToBeRead.exists()) {
                return Files.readLines(fileToBeRead, CHARSET);
            }
        } catch (IOException e) {
            if (LogCollector.isDebugMode()) {
                Log.e(LOG_TAG, "Read Log Failed", e);
            }
        }
        return null;
    }

    public static void clear() {
        try {
            clearFile(LOG_PENDING_SEND);
        } catch (IOException e) {
            if (LogCollector.isDebugMode()) {
                Log.e(LOG_TAG, "Clear Log Failed", e);
            }
        }
    }

    public static boolean hasPendingLogs() {
        return LOG_PENDING_SEND.exists() && LOG_PENDING_SEND.length() > 0;
    }

    public static boolean needSendBatch() {
        if (LogCollector.isDebugMode() && logCount >= LogCollector.getLogCountThreshold()) {
            Log.e(LOG_TAG, "logCount " + LogCollector.getLogCountThreshold() + " reached");
        }

        // True once the counter reaches the threshold, e.g. with a threshold of 50 after the 50th
        // line, or while an earlier batch still waits in the pending file.
        return logCount >= LogCollector.getLogCountThreshold() || hasPendingLogs();
    }

    public static void increaseLogCount() {
        logCount++;
    }

    //called after persisting one stat
    private static void afterPersist() {
        increaseLogCount();

        if (!needSendBatch()) {
            return;
        }

        try {
            // The log file is moved only when the pending file is empty, so Files.copy never
            // overwrites an unsent batch; while a batch waits, new lines stay in the log file and
            // each persist tries the pending batch again.
            if (!hasPendingLogs()) {
                //move log to pending-send file so we can write log again
                File logFile = LOG_FILE;
                Files.copy(logFile, LOG_PENDING_SEND);
                clearFile(logFile);

                logCount = 0;
            }

            List<String> logs = fetch(LOG_PENDING_SEND);
            if (logs != null && logs.size() != 0) {
                persistSuccess(logs);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //send all logs in file, this method should be invoked in background thread
    public static synchronized void sendAllLogs() {
        if (LogCollector.isDebugMode()) {
            Log.e(LOG_TAG, "Sending all logs");
        }

        // Unlike afterPersist, this appends rather than copies, so lines still pending from a
        // failed send stay ahead of the new ones.
        List<String> logsInFile = fetch(LOG_FILE);
        try {
            if (logsInFile != null) {
                for (String line : logsInFile) {
                    Files.asCharSink(LOG_PENDING_SEND, CHARSET, FileWriteMode.APPEND).write(line + System.getProperty("line.separator"));
                }
            }

            logCount = 0;
            clearFile(LOG_FILE);
        } catch (IOException e) {
            e.printStackTrace();
        }

        List<String> logsInBatchCache = fetch(LOG_PENDING_SEND);

        if (logsInBatchCache == null || logsInBatchCache.size() == 0) {
            return;
        }

        persistSuccess(logsInBatchCache);
    }

    //Send all logs asynchronously
    public static void asyncSendAllLogs() {
        try {
            // Runs sendAllLogs on the single scheduler, the thread that also handles persist
            // writes, so a flush cannot interleave with a log-file move.
            Observable
                    .fromCallable(new Callable<Boolean>() {
                        @Override
                        public Boolean call() {
                            sendAllLogs();
                            return true;
                        }
                    })
                    .subscribeOn(Schedulers.single())
                    .observeOn(Schedulers.single())
                    .subscribe();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startSendingLoop() {
        if (LogCollector.isDebugMode()) {
            Log.e(LOG_TAG, "startSendingLoop");
        }

        // Ticks every getLogSendInterval seconds, the first tick after one full interval; each
        // tick flushes on the single scheduler, and a failure returns false instead of ending the
        // stream.
        Observable
                .interval(LogCollector.getLogSendInterval(), LogCollector.getLogSendInterval(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .map(new Function<Long, Boolean>() {
                    @Override
                    public Boolean apply(Long unused) {
                        if (LogCollector.isDebugMode()) {
                            Log.e(LOG_TAG, "sendingLoop interval reached");
                        }

                        try {
                            sendAllLogs();
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return false;
                    }
                })
                .retry()
                .subscribe();
    }

    //hand the persisted logs over to the sender
    private static void persistSuccess(List<String> logs) {
        logSender.sendLogs(logs);
    }

    private static void clearFile(final File fileToBeCleared) throws IOException {
        // Files.newWriter opens in overwrite mode, so writing an empty string truncates the file
        // to zero length, which hasPendingLogs reads as nothing pending.
        BufferedWriter writer = Files.newWriter(fileToBeCleared, CHARSET);
        writer.write("");
        writer.flush();
        writer.close();
    }
}
