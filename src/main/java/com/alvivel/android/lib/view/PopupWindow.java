package com.alvivel.android.lib.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The popup the custom dialogs of DialogUtil are built on.
 */
public class PopupWindow extends android.widget.PopupWindow {

    public PopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
