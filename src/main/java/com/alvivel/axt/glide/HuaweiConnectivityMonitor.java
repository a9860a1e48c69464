/*
 * Listens through a ConnectivityManager network callback between onStart and onStop. Each network
 * gained or lost rechecks the active network, and Glide's listener is called only when the
 * connected state actually flips. isConnected holds the last known state, and isRegistered guards
 * against registering twice or unregistering when nothing was registered.
 */
package com.alvivel.axt.glide;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import com.bumptech.glide.manager.ConnectivityMonitor;

/**
 * Connectivity monitor for Huawei devices: it listens through a network callback rather than a
 * connectivity broadcast receiver, and tells Glide when the device goes on or off line.
 */
public class HuaweiConnectivityMonitor implements ConnectivityMonitor {

    private final ConnectivityManager connectivityManager;
    private final ConnectivityListener listener;
    private boolean isConnected;
    private boolean isRegistered;

    private final ConnectivityManager.NetworkCallback networkCallback =
            new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    onConnectivityChanged();
                }

                @Override
                public void onLost(Network network) {
                    onConnectivityChanged();
                }
            };

    public HuaweiConnectivityMonitor(Context context, ConnectivityListener listener) {
        // The application context keeps the monitor from holding on to an Activity.
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        this.listener = listener;
    }

    private boolean isConnected() {
        if (connectivityManager == null) {
            // Without the service the device counts as connected, and onStart registers nothing.
            return true;
        }
        try {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            // Treated as connected, as Glide's default monitor does.
            return true;
        }
    }

    private void onConnectivityChanged() {
        boolean wasConnected = isConnected;
        isConnected = isConnected();
        // For example, losing Wi-Fi while mobile data is still up leaves isConnected true, so
        // nothing is reported.
        if (wasConnected != isConnected) {
            listener.onConnectivityChanged(isConnected);
        }
    }

    @Override
    public void onStart() {
        if (isRegistered || connectivityManager == null) {
            return;
        }
        // The baseline is taken before registering, so the first callback is compared against the
        // state at start.
        isConnected = isConnected();
        try {
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(),
                    networkCallback);
            isRegistered = true;
        } catch (RuntimeException e) {
            // If registration throws, nothing is listened to and onStop returns at once.
            isRegistered = false;
        }
    }

    @Override
    public void onStop() {
        if (!isRegistered) {
            return;
        }
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        } catch (RuntimeException ignored) {
            // already unregistered
        }
        // Reset even when unregistering threw, so the next onStart registers again.
        isRegistered = false;
    }

    @Override
    public void onDestroy() {
    }
}
