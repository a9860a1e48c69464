// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. No push server is
// reachable from this host: no client id is ever assigned and no message arrives by itself.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's long-running push connection service; here it holds no connection. */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
