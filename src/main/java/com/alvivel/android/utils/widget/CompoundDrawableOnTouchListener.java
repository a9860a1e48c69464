/*
 * Turns an ACTION_UP on a TextView into a call to onDrawableTouch when the release point lies in
 * the strip of a compound drawable. Each side is tested along one axis only: for the left
 * drawable, any x up to the left padding plus the drawable's width counts, whatever y is.
 */
package com.alvivel.android.utils.widget;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for a TextView that reports a tap released on one of its compound drawables.
 * which: 0 left, 1 top, 2 right, 3 bottom (the order of getCompoundDrawables()). Returning true
 * from onDrawableTouch consumes the event.
 */
public abstract class CompoundDrawableOnTouchListener implements View.OnTouchListener {

    public abstract boolean onDrawableTouch(MotionEvent event, int which);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other views and other actions are passed on unconsumed, so the view's own touch handling
        // still runs.
        if (!(v instanceof TextView) || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        TextView tv = (TextView) v;
        Drawable[] drawables = tv.getCompoundDrawables();
        int x = (int) event.getX();
        int y = (int) event.getY();
        int width = tv.getWidth();
        int height = tv.getHeight();
        // Sides are tried left, top, right, bottom. The first hit whose callback returns true ends
        // the loop; a false return lets the next side be tried.
        for (int which = 0; which < drawables.length; which++) {
            Drawable drawable = drawables[which];
            if (drawable == null) {
                continue;
            }
            int dw = drawable.getBounds().width();
            int dh = drawable.getBounds().height();
            boolean hit;
            switch (which) {
                case 0:
                    hit = x <= tv.getPaddingLeft() + dw;
                    break;
                case 1:
                    hit = y <= tv.getPaddingTop() + dh;
                    break;
                case 2:
                    // Example: width 300, right padding 10 and a drawable 24 wide give a threshold
                    // of 266, so a release at x 270 hits the right drawable.
                    hit = x >= width - tv.getPaddingRight() - dw;
                    break;
                default:
                    hit = y >= height - tv.getPaddingBottom() - dh;
                    break;
            }
            if (hit && onDrawableTouch(event, which)) {
                return true;
            }
        }
        return false;
    }
}
