/*
 * ScrollView whose scrolling can be switched off at runtime. When it is off, the view neither
 * intercepts touches from its children nor consumes its own down events, so gestures go to the
 * children or back up to the parents.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class AXTScrollView extends ScrollView {

    /**
     * Defaults to true, so the view acts as a plain ScrollView until it is disabled.
     */
    private boolean enableScrolling = true;

    public AXTScrollView(Context context) {
        super(context);
    }

    public AXTScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AXTScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isEnableScrolling() {
        return enableScrolling;
    }

    public void setEnableScrolling(boolean enableScrolling) {
        this.enableScrolling = enableScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventaction = event.getAction();
        switch (eventaction) {
            case MotionEvent.ACTION_DOWN:
                // 禁止滚动时不消费按下事件
                if (enableScrolling) {
                    return super.onTouchEvent(event);
                } else {
                    // Always false here; returning false for ACTION_DOWN means this view gets no
                    // further events of that gesture.
                    return enableScrolling;
                }
            default:
                break;

        }
        // Non-down actions are handed to ScrollView whatever the flag is.
        return super.onTouchEvent(event);
    }

    // 当返回true时，阻拦这个事件，再也传不到他的孩子那里
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, children always keep the gesture.
        if (isEnableScrolling())
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }



}
