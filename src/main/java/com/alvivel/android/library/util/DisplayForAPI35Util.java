/*
 * Adjusts an activity's layout for window insets, and does nothing below API 35
 * (VANILLA_ICE_CREAM). One method pushes the content view down by the status bar height through a
 * listener on the decor view. The other shows the navigation bars and pads a chosen view's right
 * and bottom edges by the system bar insets. Both work by installing listeners, so the changes
 * happen on each inset dispatch rather than at call time.
 */
package com.alvivel.android.library.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class DisplayForAPI35Util {

    public static void setActivityTopMarginForCamera(Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(activity.getWindow().getDecorView(), (v, insets) -> {
                Insets systemBars = WindowInsetsCompat.toWindowInsetsCompat(insets.toWindowInsets(),v)
                                                      .getInsets(WindowInsetsCompat.Type.statusBars());
                View contentView = activity.findViewById(android.R.id.content);
                // The cast requires the content view's parent to supply margin layout params.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
                // Setting params only when the value changes avoids requesting a new layout pass
                // on every inset dispatch.
                if(params.topMargin != systemBars.top){
                    params.topMargin = systemBars.top;
                    contentView.setLayoutParams(params);
                }

                // Insets are returned unconsumed, so child views still receive them.
                return insets;
            });
        }
    }

    public static void setActivityBottomMargin(Activity activity, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowInsetsControllerCompat windowInsetsController =
                    WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());

            windowInsetsController.show(WindowInsetsCompat.Type.navigationBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            activity.getWindow().getDecorView().setFitsSystemWindows(false);
            ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(resId), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    // Padding is set from the inset values rather than added to, so repeated
                    // dispatches don't stack; the existing left and top padding are kept.
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), systemBars.right, systemBars.bottom);
                    return insets;
                }
            });
        }
    }
}
