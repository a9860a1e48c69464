/*
 * Each check asks NetworkUtil for the current network type on every call; any type other than none
 * counts as available.
 */
package com.alvivel.android.library.util;

import com.alvivel.android.utils.NetworkUtil;

/**
 * Network state of the device.
 */
public class NetUtil {

    public static boolean isNetworkAvailable() {
        return NetworkUtil.getNetworkType() != NetworkUtil.NetworkType.NETWORK_NO;
    }

    public static boolean isWifiConnected() {
        return NetworkUtil.getNetworkType() == NetworkUtil.NetworkType.NETWORK_WIFI;
    }
}
