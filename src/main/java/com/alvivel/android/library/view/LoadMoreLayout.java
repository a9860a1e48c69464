/*
 * A pull layout that keeps only the load-more footer. Its init override replaces the parent's,
 * which the parent constructor calls, so no RefreshHeaderView header is set up.
 */
package com.alvivel.android.library.view;

import android.content.Context;
import android.util.AttributeSet;

public class LoadMoreLayout extends PtrClassicLayout {

    public LoadMoreLayout(Context context) {
        this(context, null);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        setupFooter();
    }

}
