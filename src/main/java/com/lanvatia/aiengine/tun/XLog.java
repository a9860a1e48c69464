package com.lanvatia.aiengine.tun;

import com.lanvatia.aiengine.inner.AILog;

/**
 * Log of the cloud tunnels; lines go to the engine log.
 */
public class XLog {

    private XLog() {
    }

    public static void d(String tag, String msg) {
        AILog.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        AILog.e(tag, msg);
    }
}
