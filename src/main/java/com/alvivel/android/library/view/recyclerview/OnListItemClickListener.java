/*
 * Click callback that reports the tapped row by its position instead of by its item.
 */
package com.alvivel.android.library.view.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnListItemClickListener {
    void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
}
