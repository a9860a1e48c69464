package com.alvivel.android.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour, icon mode and height.
 */
public class StatusBarUtil {

    /**
     * dark = true asks for dark status bar icons (for a light bar), false for light icons.
     * Icon colour can be set from API 23.
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** The system's status_bar_height dimension in pixels; 0 when it has none. */
    public static int getStatusBarHeight() {
        int resId = Utils.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? Utils.getApp().getResources().getDimensionPixelSize(resId) : 0;
    }
}
