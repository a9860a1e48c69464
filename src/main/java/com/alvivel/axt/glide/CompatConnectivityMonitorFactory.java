/*
 * Builds Glide's connectivity monitor, returning HuaweiConnectivityMonitor on devices whose maker
 * is huawei and deferring to Glide's default factory otherwise.
 */
package com.alvivel.axt.glide;

import android.content.Context;
import android.os.Build;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.DefaultConnectivityMonitorFactory;

/**
 * 华为机型使用 {@link HuaweiConnectivityMonitor}，其他机型使用默认实现
 */
public class CompatConnectivityMonitorFactory extends DefaultConnectivityMonitorFactory {
    @Override
    public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener listener) {
        // The comparison ignores case, so a maker reported as HUAWEI also takes this branch.
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            return new HuaweiConnectivityMonitor(context, listener);
        }
        return super.build(context, listener);
    }
}
