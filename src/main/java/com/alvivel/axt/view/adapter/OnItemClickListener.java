package com.alvivel.axt.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click callback given the clicked view, its holder and the data item bound there.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, RecyclerView.ViewHolder holder, T dataItem);
}
