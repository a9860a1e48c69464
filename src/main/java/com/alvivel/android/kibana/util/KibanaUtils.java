package com.alvivel.android.kibana.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers for building log records.
 */
public class KibanaUtils {

    /** Null, empty or only whitespace. */
    public static boolean stringIsBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** The printed stack trace of the throwable; "" for null. */
    public static String getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
