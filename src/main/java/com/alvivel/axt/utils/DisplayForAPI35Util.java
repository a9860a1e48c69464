/*
 * Fits activity and popup content around the system bars on Android 15 (API 35) and later, where
 * windows draw edge to edge. Most methods install an OnApplyWindowInsetsListener that turns status
 * or navigation bar insets into a margin or padding on one view, and one method reads the
 * navigation bar height for a popup. Only applyTopInsetPaddingIfNeeded acts below API 35. A view
 * keeps a single such listener, so a later call on the same view replaces an earlier one.
 */
package com.alvivel.axt.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import razerdp.basepopup.BasePopupWindow;

public class DisplayForAPI35Util {

    /**
     * 启用 activity 顶部边距的防覆盖功能（用于摄像头等场景）
     * 此方法通过设置 OnApplyWindowInsets 监听器，将状态栏高度设置为内容视图的顶部边距，
     * 防止被系统 UI 覆盖。仅在 Android 15 (API 35) 及以上版本生效。
     */
    public static void setActivityTopMarginForCamera(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                    activity.getWindow().getDecorView(),
                    (v, windowInsets) -> {
                        Insets systemBars = WindowInsetsCompat.toWindowInsetsCompat(windowInsets.toWindowInsets(), v).getInsets(WindowInsetsCompat.Type.statusBars());
                        View contentView = activity.findViewById(android.R.id.content);
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                        // Comparing first skips setLayoutParams, and the layout pass it requests,
                        // when the margin already matches.
                        if (mlp.topMargin != systemBars.top) {
                            mlp.topMargin = systemBars.top;
                            contentView.setLayoutParams(mlp);
                        }
                        // Returned unconsumed so that child views still receive the insets.
                        return windowInsets;
                    }
            );
        }
    }

    /**
     * Right and bottom padding are replaced by the system bar insets, not added to: an original
     * bottom padding of 16 with a 48 px navigation bar becomes 48. Left and top keep whatever the
     * view holds when each callback runs.
     */
    public static void setActivityBottomMargin(Activity activity, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 获取 WindowInsetsControllerCompat 对象
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(
                    activity.getWindow(),
                    activity.getWindow().getDecorView()
            );
            // 显示导航栏以适应不同场景
            insetsController.show(WindowInsetsCompat.Type.navigationBars());
            // 设置系统栏的行为，隐藏时可通过滑动临时显示
            insetsController.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            );
            // Cleared so the decor view does not pad itself for system windows; the listener below
            // places the insets instead.
            activity.getWindow().getDecorView().setFitsSystemWindows(false);
            // 获取需要设置边距的视图对象
            View targetView = activity.findViewById(id);

            // 设置 OnApplyWindowInsetsListener 来监听系统 UI 插入数据变化
            ViewCompat.setOnApplyWindowInsetsListener(
                    targetView,
                    new androidx.core.view.OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                            // 获取系统 UI 插入数据
                            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                            // 应用到视图的内边距
                            // 这里只应用右侧和底部插入数据，你可以根据需要扩展到其他边缘
                            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), systemBars.right, systemBars.bottom);
                            // 返回插入数据
                            return insets;
                        }
                    }
            );
        }
    }

    /**
     * 保留原视图 padding，在此基础上叠加系统栏插入值。
     * 用于注册页等需要同时保留原有 padding（如按钮摆放）并适配导航栏/状态栏的场景。
     */
    public static void setActivityBottomMarginForRegister(Activity activity, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(
                    activity.getWindow(),
                    activity.getWindow().getDecorView()
            );
            insetsController.show(WindowInsetsCompat.Type.navigationBars());
            insetsController.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            );
            activity.getWindow().getDecorView().setFitsSystemWindows(false);

            View targetView = activity.findViewById(id);
            // Unlike setActivityBottomMargin, a missing view ends the call here, after the window
            // setup above has already run.
            if (targetView == null) {
                return;
            }

            // 记录初始 padding，避免在多次 insets 回调中重复叠加
            final int initialPaddingLeft = targetView.getPaddingLeft();
            final int initialPaddingTop = targetView.getPaddingTop();
            final int initialPaddingRight = targetView.getPaddingRight();
            final int initialPaddingBottom = targetView.getPaddingBottom();

            ViewCompat.setOnApplyWindowInsetsListener(
                    targetView,
                    new androidx.core.view.OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                            // Top padding stays at its captured value, so the status bar inset is
                            // not applied here.
                            v.setPadding(
                                    initialPaddingLeft + systemBars.left,
                                    initialPaddingTop,
                                    initialPaddingRight + systemBars.right,
                                    initialPaddingBottom + systemBars.bottom
                            );
                            return insets;
                        }
                    }
            );
        }
    }

    /**
     * getInsetsIgnoringVisibility gives the navigation bar height even while the bar is hidden, so
     * the same space is reported either way; below API 35 the result is 0.
     */
    public static int getBasePopupWindowBottomMargin(BasePopupWindow popupWindow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return popupWindow.getContext()
                    .getSystemService(WindowManager.class)
                    .getCurrentWindowMetrics()
                    .getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom;
        }
        return 0;
    }

    /**
     * Works on every API level: each insets dispatch replaces the top padding with the status bar
     * height and keeps the other three paddings.
     */
    public static void applyTopInsetPaddingIfNeeded(View view) {
        // 以下逻辑不依赖系统版本判断，对所有版本生效。
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(v.getPaddingLeft(), systemBars.top, v.getPaddingRight(), v.getPaddingBottom());
            return windowInsets;
        });
        // Requests a fresh insets pass so the listener runs even if insets have already reached
        // this view.
        ViewCompat.requestApplyInsets(view);
    }
}
