/*
 * Keeps an in-memory, newest-first text log of tagged, timestamped messages that callers read back
 * as one block.
 */
package com.alvivel.android.utils.common;

import com.alvivel.android.utils.date.DateTimeUtil;
import com.alvivel.android.utils.logger.LogUtil;

/**
 * 控制台，可以监听程序的运行情况
 * 
 */
public class Console {

    private final static int size = 1024 * 256;
    private final static StringBuffer logBuffer = new StringBuffer(size * 3 / 2);

    public static void log(String tag, CharSequence msg) {
        // Entries are prepended, so deleting the back half drops the oldest text. The trim runs
        // before the insert, so one large message can still push the length past size.
        if (logBuffer.length() > size) {
            logBuffer.delete(logBuffer.length() / 2, logBuffer.length());
        }
        // A null tag, which the one-argument overload always passes, is replaced by caller
        // information from LogUtil.
        if (tag == null) {
            tag = LogUtil.getStackTopInfo();
        }
        logBuffer.insert(0, "\n====== TAG [" + DateTimeUtil.getDateWithTimeAndMillsStr(System.currentTimeMillis()) + "] ======\n" + tag + "\n" + msg + "\n====== END ======\n");
    }

    public static void log(CharSequence msg) {
        log(null, msg);
    }

    /**
     * Returns the live buffer itself, so later log calls change what the caller holds.
     */
    public static CharSequence getLog() {
        return Console.logBuffer;
    }

}
