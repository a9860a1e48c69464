package com.alvivel.axt.activity.teacher.clazz.create.viewholder;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

/**
 * Group or child row of an expandable list that shows one item of type T.
 */
public abstract class BaseExpandableItemViewHolder<T> extends AbstractExpandableItemViewHolder {

    public BaseExpandableItemViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data);
}
