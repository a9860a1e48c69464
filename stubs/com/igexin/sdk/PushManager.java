// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. No push server is
// reachable from this host: no client id is ever assigned and no message arrives by itself.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static PushManager instance;
    private Context context;
    private IUserLoggerInterface logger;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /** Remembers the application; without a push server no client id follows. */
    public void initialize(Context context) {
        this.context = context.getApplicationContext();
        log("initialize: push service not available on this host");
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
