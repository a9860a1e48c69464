/*
 * Callback for a click on a list row, given the view, its holder and the row's position.
 */
package com.alvivel.axt.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnListItemClickListener {
    void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
}
