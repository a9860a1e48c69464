/*
 * Turns each received broadcast into one of two abstract callbacks, chosen by whether NetUtil
 * reports a network available at that moment. Subclasses supply the reactions.
 */
package com.alvivel.axt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvivel.axt.utils.NetUtil;

public abstract class AxtConnectivityChangeReceiver extends BroadcastReceiver {

    public abstract void onNetworkConnected();

    public abstract void onNetworkDisconnected();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetUtil.isNetworkAvailable()) {
            onNetworkConnected();
        } else {
            onNetworkDisconnected();
        }
    }

}
