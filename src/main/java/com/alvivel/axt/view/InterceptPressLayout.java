package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame over the picture viewer's pager: the screen gives it the long-press listener (save the
 * picture) and shows or hides it with the controls.
 */
public class InterceptPressLayout extends FrameLayout {
    public InterceptPressLayout(Context context) {
        super(context);
    }

    public InterceptPressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
