/*
 * Keeps a newest-first text log in one static buffer shared by every caller, framing each entry
 * with a timestamped header and an end marker; getLog returns the live buffer, not a copy.
 */
package com.alvivel.android.lib.util;

public class Console {

    private final static int size = 256 * 1024;
    private final static StringBuffer logBuffer = new StringBuffer(size + size / 2);

    public static void log(String tag, CharSequence log) {
        // New entries are inserted at the front, so deleting the second half drops the oldest text
        // once the buffer passes 256K characters.
        if (logBuffer.length() > size) {
            logBuffer.delete(logBuffer.length() / 2, logBuffer.length());
        }

        tag = tag == null ? LogUtil.getStackTopInfo() : tag;

        logBuffer.insert(0, "\n====== TAG [" + DateTimeUtils.getDateWithTimeAndMillsStr(System.currentTimeMillis()) + "] ======\n" + // TAG + date
                tag + "\n" +
                log + "\n" +
                "====== END ======\n");
    }

    public static void log(CharSequence log) {
        log(null, log);
    }

    public static CharSequence getLog() {
        return logBuffer;
    }
}
