/*
 * A LinearLayout with no behavior of its own; all three constructors chain to the superclass's
 * three-argument constructor.
 */
package com.alvivel.axt.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ChatItemWithIconView extends LinearLayout {

    public ChatItemWithIconView(Context context) {
        this(context, null);
    }

    public ChatItemWithIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatItemWithIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
