/*
 * Sets app-wide Glide options: warning-level logging only in debug mode, and a connectivity
 * monitor factory that picks a monitor by device maker.
 */
package com.alvivel.axt.glide;

import android.content.Context;
import android.util.Log;

import com.alvivel.android.utils.common.BaseUtil;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 自定义Glide扩展配置
 */
@GlideModule
public class AXTGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (BaseUtil.isDebugMode()) {
            builder.setLogLevel(Log.WARN);
        }
        // Set in every build, outside the debug check.
        builder.setConnectivityMonitorFactory(new CompatConnectivityMonitorFactory());
    }

}
