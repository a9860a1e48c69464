/*
 * Base view holder for expandable list items: it keeps its own ExpandableItemState and meets
 * ExpandableItemViewHolder by reading and writing that state's flags, so the library's expandable
 * adapter can set and query each holder's expand state.
 */
package com.alvivel.android.library.view.recyclerview;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;

public abstract class BaseExpandableItemViewHolder<T> extends BaseViewHolder<T> implements ExpandableItemViewHolder {

    private final ExpandableItemState mExpandState = new ExpandableItemState();

    public BaseExpandableItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void setExpandStateFlags(int flags) {
        mExpandState.setFlags(flags);
    }

    @Override
    public int getExpandStateFlags() {
        return mExpandState.getFlags();
    }

    @Override
    public ExpandableItemState getExpandState() {
        return mExpandState;
    }
}
