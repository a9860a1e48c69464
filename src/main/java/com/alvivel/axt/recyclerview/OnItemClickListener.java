/*
 * Callback for a click on a list row, given the view, its holder and the row's data item.
 */
package com.alvivel.axt.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener<T> {
    void onItemClick(View view, RecyclerView.ViewHolder viewHolder, T data);
}
