/*
 * Describes one highlighted hole around a view: its shape, corner rounding, padding and on-screen
 * bounds. The radius comes from the view's size plus padding. The bounds are found by walking up
 * the parent chain from the hole's view, adding each ancestor's offset and subtracting scroll
 * positions. Padding is then added on every side. The bounds are cached after the first lookup and
 * recomputed on each call only when the options ask for it.
 */
package com.alvivel.android.library.guide.model;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.alvivel.android.utils.logger.LogUtil;

/**
 * the light Hole info.
 *
 */

public class HighlightView implements HighLight {
    /**
     * Simple class name of a container whose hit-rect offset is left out while offsets are summed.
     */
    private static final String FRAGMENT_CON = "NoSaveStateFrameLayout";
    private Shape shape;
    private View mHole;
    private int padding;
    private int round;
    private HighlightOptions options;
    private RectF rectF;

    public HighlightView(View highLight, Shape shape, int round, int padding) {
        mHole = highLight;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    public void setOptions(HighlightOptions options) {
        this.options = options;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public HighlightOptions getOptions() {
        return options;
    }

    @Override
    public float getRadius() {
        if (mHole == null) {
            return 0;
        }
        // Half of the larger side plus padding, using integer division: a 100x40 view with padding
        // 8 gives 8 + max(50, 20) = 58.
        return padding + Math.max(mHole.getWidth() / 2, mHole.getHeight() / 2);
    }

    @Override
    public RectF getRectF(View targetView) {
        // The first call always computes the bounds. Later calls return the cached rect, even for
        // a different targetView, unless options are set with fetchLocationEveryTime.
        if (rectF == null) {
            rectF = fetchLocation(targetView);
        } else if (options != null && options.fetchLocationEveryTime) {
            rectF = fetchLocation(targetView);
        }
        return rectF;
    }

    private RectF fetchLocation(View targetView) {
        RectF res = new RectF();
        Rect rawRect = getLocationInView(targetView, mHole);
        // If either view is null, the result stays an empty rect at the origin with no padding
        // applied.
        if (rawRect != null) {
            res.left = rawRect.left - padding;
            res.top = rawRect.top - padding;
            res.right = rawRect.right + padding;
            res.bottom = rawRect.bottom + padding;
        }
        return res;
    }

    /**
     * Returns the bounds of locationView relative to targetView, or null if either view is null.
     * Each step adds the current view's hit-rect left/top, which is its position inside its
     * parent. The walk stops at targetView or the window's decor view.
     */
    public static Rect getLocationInView(View targetView, View locationView) {
        if (locationView == null || targetView == null) {
            return null;
        }

        View decorView = null;
        Context context = locationView.getContext();
        // The decor view is only known when the context is an Activity. Otherwise the walk ends
        // only at targetView or at a null parent.
        if (context instanceof Activity) {
            decorView = ((Activity) context).getWindow().getDecorView();
        }

        Rect frameRect = new Rect();
        Rect offsetRect = new Rect();
        // For the same view, the result is its hit rect, which is its position within its own
        // parent.
        if (locationView == targetView) {
            locationView.getHitRect(frameRect);
            return frameRect;
        }
        View tmp = locationView;
        while (tmp != decorView && tmp != targetView) {
            LogUtil.i("tmp class:" + tmp.getClass().getSimpleName());
            tmp.getHitRect(offsetRect);
            LogUtil.i("tmp hit Rect:" + offsetRect);

            String name = tmp.getClass().getSimpleName();
            if (!FRAGMENT_CON.equals(name)) {
                frameRect.left += offsetRect.left;
                frameRect.top += offsetRect.top;
            }

            tmp = (View) tmp.getParent();
            if (tmp == null) {
                LogUtil.e("the view is not showing in the window!");
                break;
            }
            // The grandparent is checked, so the scroll view's direct child is the current view.
            // Content at top 300 with scrollY 120 ends up at top 180.
            if (tmp.getParent() instanceof ScrollView) {
                int scrollY = ((ScrollView) tmp.getParent()).getScrollY();
                LogUtil.i("scrollY:" + scrollY);
                frameRect.top -= scrollY;
            }
            if (tmp.getParent() instanceof HorizontalScrollView) {
                int scrollX = ((HorizontalScrollView) tmp.getParent()).getScrollX();
                LogUtil.i("scrollX:" + scrollX);
                frameRect.left -= scrollX;
            }
            // Jumps straight to the pager, so the next pass adds the pager's offset and the page's
            // own offset inside the pager is not added.
            if (tmp.getParent() != null && tmp.getParent() instanceof ViewPager) {
                tmp = (View) tmp.getParent();
            }
        }
        // Size comes from the measured width and height; padding is added by fetchLocation, not
        // here.
        frameRect.right = frameRect.left + locationView.getMeasuredWidth();
        frameRect.bottom = frameRect.top + locationView.getMeasuredHeight();
        return frameRect;
    }

    /**
     * False for a null view, a detached view, or one that is INVISIBLE or GONE.
     */
    public boolean isHighlightViewAttachedToWindow() {
        if (mHole == null) {
            return false;
        } else {
            return mHole.isAttachedToWindow() && mHole.getVisibility() == View.VISIBLE;
        }
    }
}
