package com.alvivel.axt.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager the user cannot swipe: its pages change only from code (setCurrentItem), as the
 * batch-marking screen does after saving a student's marks.
 */
public class UnsupportMoveViewPager extends ViewPager {
    public UnsupportMoveViewPager(Context context) {
        super(context);
    }

    public UnsupportMoveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
