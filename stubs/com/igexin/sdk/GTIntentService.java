// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves. No push server is
// reachable from this host: no client id is ever assigned; a message arrives only through
// PushManager.receive.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/** The service the SDK delivers its events to; the app overrides the callbacks. */
public abstract class GTIntentService extends Service {
    static final String EXTRA_PAYLOAD = "payload";

    /** The SDK starts the service with a pass-through message; it goes to onReceiveMessageData. */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        byte[] payload = intent == null ? null : intent.getByteArrayExtra(EXTRA_PAYLOAD);
        if (payload != null) {
            GTTransmitMessage message = new GTTransmitMessage();
            message.setPayload(payload);
            onReceiveMessageData(this, message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
