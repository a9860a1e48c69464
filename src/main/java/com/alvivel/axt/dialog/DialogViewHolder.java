/*
 * Caches each view found under the inflated root in a SparseArray keyed by id, so later lookups of
 * the same id skip findViewById; the setters go through that cache.
 */
package com.alvivel.axt.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The views of a dialog's layout, looked up by id once and kept.
 */
public class DialogViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id that is not under the root caches null, so the next call searches again.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong type throws ClassCastException where the
        // result is used, e.g. setText on an id that is not a TextView.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
