/*
 * An abstract LinearLayout base that gives subclasses typed view lookup and helpers to show or
 * hide views.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class BaseLinearLayoutView extends LinearLayout {
    public BaseLinearLayoutView(Context context) {
        this(context, null);
    }

    public BaseLinearLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLinearLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException where the result
     * is assigned, and an id that is not found yields null.
     */
    @SuppressWarnings("unchecked")
    public static <V> V $(View v, int id) {
        return (V) v.findViewById(id);
    }

    /**
     * Searches only within this layout's own view tree.
     */
    public <V> V $(int id) {
        return $(this, id);
    }

    public static void goneView(View view) {
        view.setVisibility(View.GONE);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
