/*
 * Looks up the active network through the system connectivity service, using the application
 * context. Both public checks return false when there is no active network or it is not connected.
 */
package com.alvivel.axt.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvivel.axt.AxtApplication;

/**
 * The device's network state.
 */
public class NetUtil {

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) AxtApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service gives null, which both public checks read as offline.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
