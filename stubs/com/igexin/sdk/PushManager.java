// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. No push server is
// reachable from this host: no client id is ever assigned. A pass-through message the push server
// would send this client is handed in through receive() (the start command's push step), and the
// SDK delivers it as it does: to the intent service the app registered.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

public class PushManager {
    private static PushManager instance;
    private volatile Context context;
    private volatile Class<? extends GTIntentService> intentService;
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

    /** The app's service that the SDK hands client ids, messages and command results to. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        this.intentService = service;
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /**
     * A pass-through message from the push server: the SDK starts the registered intent service with
     * it, which calls its onReceiveMessageData. False when the app has not initialized the SDK and
     * registered a service, so nothing receives it.
     */
    public boolean receive(byte[] payload) {
        Context app = context;
        Class<? extends GTIntentService> service = intentService;
        if (app == null || service == null) {
            return false;
        }
        app.startService(new Intent(app, service).putExtra(GTIntentService.EXTRA_PAYLOAD, payload));
        return true;
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
