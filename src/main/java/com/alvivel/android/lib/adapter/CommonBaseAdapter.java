package com.alvivel.android.lib.adapter;

import android.content.Context;

/**
 * The library's name for the app's list adapter (com.alvivel.axt.adapter.CommonBaseAdapter): rows
 * inflated from a layout or made from a View class, filled by onDrawItemView.
 */
public abstract class CommonBaseAdapter<M> extends com.alvivel.axt.adapter.CommonBaseAdapter<M> {

    protected CommonBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    protected CommonBaseAdapter(Class clazz, Context context) {
        super(clazz, context);
    }
}
