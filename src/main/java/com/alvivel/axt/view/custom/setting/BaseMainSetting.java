/*
 * Vertical LinearLayout that, once inflated, inserts a plain TextView as its first child and keeps
 * it in setText for subclasses to fill. $ finds any descendant view with an unchecked cast.
 */
package com.alvivel.axt.view.custom.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Settings block of the "me" page: a title row (setText) above the setting rows the layout and
 * subclasses add.
 */
public class BaseMainSetting extends LinearLayout {
    /**
     * Null until onFinishInflate has run, so it is only usable on instances inflated from a
     * layout.
     */
    protected TextView setText;

    public BaseMainSetting(Context context) {
        this(context, null);
    }

    public BaseMainSetting(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMainSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setText = new TextView(getContext());
        // Index 0 puts the title above the children that were inflated from the layout.
        addView(setText, 0);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V $(int id) {
        return (V) findViewById(id);
    }
}
