/*
 * A footer view that reuses RefreshHeaderView's behaviour unchanged; the constructors only forward
 * to it, and the two-argument one passes a default style of 0.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingMoreFooterView extends RefreshHeaderView {

    public LoadingMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadingMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public LoadingMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
