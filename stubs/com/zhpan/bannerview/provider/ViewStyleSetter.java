// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview.provider): clips a view to a rounded
// rectangle through its outline.
package com.zhpan.bannerview.provider;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ViewStyleSetter {
    private ViewStyleSetter() {
    }

    public static void applyRoundCorner(View target, final float radius) {
        if (target == null) {
            return;
        }
        target.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        target.setClipToOutline(true);
    }
}
