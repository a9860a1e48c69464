package com.alvivel.android.library.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface over item click callback.
 *
 */
public interface OnItemClickListener<T> {
    /**
     * Called when user click view.
     *
     * @param view ViewHolder's itemView
     */
    void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T item);
}
