package com.alvivel.axt.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Base of the compound views that add their bound layout once inflated (reminder avatar, task
 * progress).
 */
public class BaseRelativeLayout extends RelativeLayout {
    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Moves a child to leftMargin pixels from the left, keeping its other margins.
     */
    protected void setLeftLayoutMargins(View view, int leftMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            MarginLayoutParams marginParams = (MarginLayoutParams) params;
            marginParams.setMargins(leftMargin, marginParams.topMargin, marginParams.rightMargin, marginParams.bottomMargin);
            view.setLayoutParams(marginParams);
        }
    }
}
