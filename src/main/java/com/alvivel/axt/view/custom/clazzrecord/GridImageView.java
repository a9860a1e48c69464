/*
 * Darkens its picture with a grey multiply filter while a finger is down. The filter is cleared on
 * release or cancel, and then the normal image view touch handling runs.
 */
package com.alvivel.axt.view.custom.clazzrecord;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One picture of a NineGridImageView; it darkens while pressed.
 */
public class GridImageView extends AppCompatImageView {
    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            // Clearing the filter on cancel keeps the picture from staying dark when a parent
            // takes over the gesture.
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
            default:
                break;
        }
        // The superclass result is returned, so click listeners set on this view still fire.
        return super.onTouchEvent(event);
    }
}
