package com.alvivel.android.utils.logger;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. Calls without a tag are tagged with the caller's class,
 * method and line, found on the stack (see getStackTopInfo).
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "LogUtil";

    public static void log(String msg) {
        Log.i(getStackTopInfo(), String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(getStackTopInfo(), String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(getStackTopInfo(), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(getStackTopInfo(), String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(getStackTopInfo(), String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(getStackTopInfo(), e == null ? "null" : String.valueOf(e.getMessage()), e);
    }

    public static void e(String msg, Throwable e) {
        Log.e(getStackTopInfo(), String.valueOf(msg), e);
    }

    /**
     * The first stack frame outside the logging classes, as "SimpleClass.method(File:line)";
     * the default tag when none is found.
     */
    public static String getStackTopInfo() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            String className = element.getClassName();
            if (className.endsWith(".LogUtil") || className.endsWith(".Console")) {
                continue;
            }
            String simpleName = className.substring(className.lastIndexOf('.') + 1);
            return simpleName + "." + element.getMethodName()
                    + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
        }
        return DEFAULT_TAG;
    }
}
