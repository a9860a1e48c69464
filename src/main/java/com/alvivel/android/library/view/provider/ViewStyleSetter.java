package com.alvivel.android.library.view.provider;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Shapes a view by its outline.
 */
public class ViewStyleSetter {

    /** Clips the view (and its content) to a rounded rectangle of the given radius in px. */
    public static void applyRoundCorner(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
        view.invalidateOutline();
    }
}
