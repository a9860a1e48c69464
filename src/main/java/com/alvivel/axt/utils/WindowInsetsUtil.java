package com.alvivel.axt.utils;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps the last rows of an edge-to-edge list clear of the navigation bar.
 */
public final class WindowInsetsUtil {

    public static final WindowInsetsUtil INSTANCE = new WindowInsetsUtil();

    private WindowInsetsUtil() {
    }

    /**
     * Adds the navigation bar height to the view's own bottom padding whenever insets arrive.
     */
    public void setOnApplyWindowInsetsListener(View view) {
        final int left = view.getPaddingLeft();
        final int top = view.getPaddingTop();
        final int right = view.getPaddingRight();
        final int bottom = view.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(left, top, right, bottom + bars.bottom);
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}
