package com.lanvatia.aiengine.inner;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The engine's log: every line goes to logcat, and, once a log file is set, is appended to that
 * file too.
 */
public class AILog {

    private static File sLogFile;
    private static Writer sWriter;

    private AILog() {
    }

    /**
     * Opens file for appending; null closes the current file. Returns false when it can't be
     * opened, and then no file is written.
     */
    public static synchronized boolean setLogFile(File file) {
        closeWriter();
        sLogFile = null;
        if (file == null) {
            return true;
        }
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            sWriter = new OutputStreamWriter(new FileOutputStream(file, true), FUN.UTF8_CHARSET);
            sLogFile = file;
            return true;
        } catch (IOException e) {
            Log.e("lanvatia", "AILog.setLogFile(): " + e.getMessage());
            return false;
        }
    }

    public static synchronized File getLogFile() {
        return sLogFile;
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    /**
     * A note for the log file only (exception details and the like); nothing goes to logcat.
     */
    public static void n(String tag, String msg) {
        write("N", tag, msg);
    }

    private static synchronized void write(String level, String tag, String msg) {
        if (sWriter == null) {
            return;
        }
        try {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            sWriter.write(time + " " + level + "/" + tag + ": " + msg + "\n");
            sWriter.flush();
        } catch (IOException e) {
            Log.e("lanvatia", "AILog.write(): " + e.getMessage());
            closeWriter();
            sLogFile = null;
        }
    }

    private static void closeWriter() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
            sWriter = null;
        }
    }
}
