// Stand-in for BannerViewPager 3.x (com.zhpan.bannerview.transform): shrinks pages as they move
// away from the centre, down to the given scale.
package com.zhpan.bannerview.transform;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScaleInTransformer implements ViewPager2.PageTransformer {
    private final float mMinScale;

    public ScaleInTransformer(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int width = page.getWidth();
        page.setPivotY(page.getHeight() / 2f);
        float distance = Math.min(1f, Math.abs(position));
        float scale = mMinScale + (1f - mMinScale) * (1f - distance);
        // pivot on the edge facing the centre page, so neighbours lean towards it
        if (position < 0) {
            page.setPivotX(width * (0.5f + 0.5f * distance));
        } else {
            page.setPivotX(width * (0.5f - 0.5f * distance));
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
