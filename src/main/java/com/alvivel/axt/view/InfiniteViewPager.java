/*
 * A ViewPager subclass that adds no behaviour of its own. Its two constructors pass straight to
 * ViewPager's.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the first-run guide pictures.
 */
public class InfiniteViewPager extends ViewPager {
    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
