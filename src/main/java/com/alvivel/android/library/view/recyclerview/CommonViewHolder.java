/*
 * Row holder that caches child views by id, so repeated get calls skip findViewById; get casts to
 * the type the caller expects.
 */
package com.alvivel.android.library.view.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;

    public CommonViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    public <T extends View> T get(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, which reads as a miss, so that id is searched again on the
            // next call.
            views.put(viewId, view);
        }
        return (T) view;
    }
}
