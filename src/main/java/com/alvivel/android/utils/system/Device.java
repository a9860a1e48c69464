package com.alvivel.android.utils.system;

import android.content.pm.PackageManager;
import android.provider.Settings;

import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.cache.Configuration;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.UUID;

/**
 * Device facts for the app's logs and screens. Same rules as com.alvivel.android.lib.system.Device,
 * but reading the application through Utils, which the running app always has (the lib copy
 * needs the lib CommonApplication, which this app does not start).
 */
public class Device {

    private static final String KEY_DEVICE_UUID = "dev.uuid";
    private static final String EXCLUDED_ANDROID_ID = "9774d56d682e549c";

    private static volatile String deviceId;

    /**
     * The stored id, else ANDROID_ID (unless it is the known shared value), else a random UUID;
     * stored so later launches give the same id.
     */
    public static String getDeviceId() {
        if (deviceId == null) {
            synchronized (Device.class) {
                if (deviceId == null) {
                    String uuid = Configuration.get(KEY_DEVICE_UUID, null);
                    if (StringUtils.isNotEmpty(uuid)) {
                        deviceId = uuid;
                    } else {
                        String androidId = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
                        if (StringUtils.isNotEmpty(androidId) && !EXCLUDED_ANDROID_ID.equals(androidId)) {
                            deviceId = androidId;
                        } else {
                            deviceId = UUID.randomUUID().toString();
                        }
                        Configuration.put(KEY_DEVICE_UUID, deviceId);
                    }
                }
            }
        }
        return deviceId;
    }

    /** True when an su binary is found in one of the usual places. */
    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
                "/system/bin/.ext/.su", "/system/sd/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/data/local/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasCamera() {
        PackageManager pm = Utils.getApp().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }
}
