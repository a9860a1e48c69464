/*
 * Reads the screen size from the Application's DisplayMetrics, fetched through Utils on every
 * call; getResolution packs width and height into a Dimension.
 */
package com.alvivel.android.utils.common;

import android.util.DisplayMetrics;

import com.alvivel.android.utils.Utils;

/**
 * Screen size in pixels, read from the application's display metrics.
 */
public class ScreenUtil {

    /**
     * Utils.getApp throws when no Application is available yet, so every method here fails the
     * same way.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static Dimension getResolution() {
        return Dimension.of(getScreenWidth(), getScreenHeight());
    }
}
