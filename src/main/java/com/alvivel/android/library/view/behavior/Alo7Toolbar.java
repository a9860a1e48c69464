/*
 * On each scroll event from the header's ViewTreeObserver, compares the header's bottom with its
 * own bottom in window coordinates to get an opacity fraction. It applies that fraction to the
 * background's alpha and to the alpha byte of the title colour. The title colour is kept in a
 * field because every update rewrites it. The listener moves to the new header whenever one is
 * set, and it is removed on detach.
 */
package com.alvivel.android.library.view.behavior;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar over a page header. After setupWithHeader it starts see-through and fades in its
 * background and title while the header scrolls out beneath it; fully opaque once the header's
 * bottom reaches the toolbar's bottom.
 */
public class Alo7Toolbar extends Toolbar {

    private View header;
    private final int[] location = new int[2];
    /**
     * A single listener instance, so the same object can be removed later.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::updateFromHeader;

    public Alo7Toolbar(Context context) {
        super(context);
    }

    public Alo7Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Alo7Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupWithHeader(View header) {
        if (this.header != null) {
            this.header.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        this.header = header;
        if (header != null) {
            header.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
        updateFromHeader();
    }

    private void updateFromHeader() {
        if (header == null) {
            return;
        }
        // The location array is reused for both views, so each result is read before the next
        // call.
        header.getLocationInWindow(location);
        int headerBottom = location[1] + header.getHeight();
        getLocationInWindow(location);
        int toolbarBottom = location[1] + getHeight();
        // How far the header can move before the toolbar is fully opaque; it is at least 1 so the
        // division never has a zero divisor.
        int range = Math.max(header.getHeight() - getHeight(), 1);
        // Example: a 300px header and a 100px toolbar give a range of 200; a header bottom 150px
        // below the toolbar bottom gives 0.75, so the fraction is 0.25.
        float fraction = 1f - Math.max(0f, Math.min(1f, (headerBottom - toolbarBottom) / (float) range));
        applyFraction(fraction);
    }

    private void applyFraction(float fraction) {
        int alpha = Math.round(255 * fraction);
        Drawable background = getBackground();
        if (background != null) {
            // mutate keeps the alpha change from reaching other views that share the same drawable
            // state.
            background.mutate().setAlpha(alpha);
        }
        // Keeps the RGB part and replaces the top byte with alpha; the call goes through the
        // override below, so titleColor then holds the faded value.
        setTitleTextColor((getCurrentTitleColor() & 0x00FFFFFF) | (alpha << 24));
    }

    private int titleColor;

    @Override
    public void setTitleTextColor(int color) {
        super.setTitleTextColor(color);
        // Stored so applyFraction can keep the RGB part; a newly set colour is faded again on the
        // next update.
        titleColor = color;
    }

    private int getCurrentTitleColor() {
        return titleColor;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (header != null) {
            header.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
        super.onDetachedFromWindow();
    }
}
