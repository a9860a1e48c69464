/*
 * Footer indicator for the load-more gesture; it adds no behaviour of its own and reuses the
 * header's rotating image, drag rotation and reset handling.
 */
package com.alvivel.axt.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

public class LoadingMoreFooterView extends RefreshHeaderView {

    public LoadingMoreFooterView(Context context) {
        this(context, null);
    }

    public LoadingMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    public LoadingMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
