/*
 * Fades an Alo7Toolbar from transparent to full color as content scrolls in a CoordinatorLayout.
 * The layout first asks onStartNestedScroll, then passes each scroll step to onNestedScroll, which
 * adds it to the running total in scrollY and picks a color state from that total.
 */
package com.alvivel.axt.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ToolbarBehavior extends CoordinatorLayout.Behavior<Alo7Toolbar> {

    /**
     * Running sum of consumed vertical scroll across all nested scrolls; nothing resets it, so it
     * counts from the first scroll.
     */
    private int scrollY = 0;

    public ToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, Alo7Toolbar child,
                                       View directTargetChild,
                                       View target, int nestedScrollAxes, int type) {
        // Accepts every nested scroll of any axis and type, so each step reaches onNestedScroll.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, Alo7Toolbar child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Distance over which the toolbar fades in: the header height minus the toolbar's own
        // height.
        int transparentThreshold = child.getHeaderHeight() - child.getHeight();
        scrollY += dyConsumed;
        Context context = coordinatorLayout.getContext();
        float fraction = (float) scrollY / (float) transparentThreshold;
        // With a threshold of 200, scrollY 50 gives fraction 0.25; from 200 to 399 it is full
        // color, and from 400 full color is applied only on the step that arrives there.
        if (scrollY <= 0) {
            child.setToolbarTransparent();
        } else if (scrollY < transparentThreshold) {
            child.changingColorGradually(context, fraction);
        } else if (scrollY < transparentThreshold * 2
                || scrollY - dyConsumed < transparentThreshold * 2) {
            child.setToolbarFullColor(context);
        }
    }
}
