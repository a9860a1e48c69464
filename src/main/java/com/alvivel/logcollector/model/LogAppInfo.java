package com.alvivel.logcollector.model;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alvivel.logcollector.LogCollector;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The host app: the name and channel it registered with the collector, its package and
 * version.
 */
public class LogAppInfo implements Serializable {

    private String name;
    private String channel;
    @SerializedName("package_name")
    private String packageName;
    private String version;
    @SerializedName("version_code")
    private long versionCode;

    /** Filled from the running app; fields stay null when the collector isn't set up yet. */
    public LogAppInfo() {
        try {
            name = LogCollector.getHostAppName();
            channel = LogCollector.getHostAppChannel();
            Context context = LogCollector.getContext();
            packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            version = info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
            // not initialized or package not readable
        }
    }

    public String getName() {
        return name;
    }

    public String getChannel() {
        return channel;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersion() {
        return version;
    }

    public long getVersionCode() {
        return versionCode;
    }
}
