package com.alvivel.android.library.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.alvivel.android.library.activity.BaseViewBindingFragment;

/**
 * A fragment built from a layout id (getLayoutId), with page logging, paging state and an
 * optional pull-to-refresh / load-more layout: BaseViewBindingFragment over the inflated layout.
 */
public abstract class BaseSupportFragment extends BaseViewBindingFragment<ViewBinding> {

    public abstract int getLayoutId();

    /** Called once, after the layout is inflated. */
    public abstract void onViewCreated(View view);

    @Override
    public ViewBinding createViewBinding(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId(), container, false);
        return () -> view;
    }

    @Override
    public void onViewBindingCreated() {
        onViewCreated(getViewBinding().getRoot());
    }
}
