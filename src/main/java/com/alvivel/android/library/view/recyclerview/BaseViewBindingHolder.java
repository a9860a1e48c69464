/*
 * View holder built from a view binding whose root becomes the item view; bindData does nothing
 * unless a subclass overrides it.
 */
package com.alvivel.android.library.view.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public abstract class BaseViewBindingHolder<T,VH extends ViewBinding> extends RecyclerView.ViewHolder{
    protected VH mViewBinding;

    public BaseViewBindingHolder(@NonNull VH viewBinding) {
        super(viewBinding.getRoot());
        mViewBinding = viewBinding;
    }

    public void bindData(T t) {

    }
}
