/*
 * Static helpers that find a child view by id and fail fast when the id is not found, plus a
 * string resource lookup through the view's context.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.TextView;

public class ViewHelper {

    public static TextView getTextView(View view, int id) {
        return (TextView) getView(view, id);
    }

    public static void setText(View view, int id, String text) {
        getTextView(view, id).setText(text);
    }

    public static String getString(View view, int id) {
        return view.getContext().getString(id);
    }

    /**
     * The cast is unchecked, so a wrong T shows up as a ClassCastException where the result is
     * used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getView(View view, int id) {
        T t = (T) view.findViewById(id);
        if (t == null) {
            throw new RuntimeException("get view error");
        }
        return t;
    }
}
