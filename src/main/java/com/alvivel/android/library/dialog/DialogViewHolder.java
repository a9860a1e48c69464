/*
 * Wraps a dialog's content view so callers can find its children by id and set text, colour,
 * background and click handlers on them. Each looked-up view is cached, so repeated access skips
 * the tree search.
 */
package com.alvivel.android.library.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 对话框视图渲染器，可以把对话框的视图渲染在这里面
 */
public class DialogViewHolder {
    /**
     * Maps a view id to the child found under convertView. An id that is not found stores null and
     * is searched again next time.
     */
    private SparseArray<View> views;

    private View convertView;

    private DialogViewHolder(View convertView) {
        this.convertView = convertView;
        this.views = new SparseArray<>();
    }

    public static DialogViewHolder create(View convertView) {
        return new DialogViewHolder(convertView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The caller's expected type decides T, and a mismatch surfaces as a ClassCastException
        // where the result is assigned.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public void setText(int viewId, String text) {
        View view = getView(viewId);
        // Views that are not TextViews, and ids that are not found, are skipped silently.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setText(int viewId, int textResId) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(textResId);
        }
    }

    public void setTextColor(int viewId, int color) {
        View view = getView(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        // Unlike the text setters, this has no type or null check, so the id must resolve to a
        // view in convertView.
        view.setOnClickListener(onClickListener);
    }

    public void setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }
}
