package com.alvivel.axt.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holder that shows one item of type T.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);
}
