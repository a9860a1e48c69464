package com.alvivel.axt.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Click callback given the clicked view, its holder and a row index instead of the item.
 */
public interface OnListItemClickListener {
    void onItemClick(View view, RecyclerView.ViewHolder holder, int currentRowIndex);
}
