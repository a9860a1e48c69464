/*
 * Base activity whose content comes from a view binding: onCreate builds the binding after
 * super.onCreate and sets its root as the content view. The int and View setContentView overloads
 * then throw, so the binding root is the only content, and the pull-to-refresh layout can be
 * passed in straight from the binding.
 */
package com.alvivel.android.library.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.alvivel.android.library.view.PtrClassicLayout;

public abstract class BaseViewBindingActivity<T extends ViewBinding> extends BaseCompatActivity {

    protected T mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = createViewBinding();
        // Calling super avoids this class's throwing setContentView(View) override.
        super.setContentView(mBinding.getRoot());
    }

    protected abstract T createViewBinding();

    @Override
    public void setContentView(int layoutResID) {
        throw new IllegalArgumentException(
                "The method createViewBinding() has created a new content view to be add，So you should not set again.");
    }

    @Override
    public void setContentView(View view) {
        throw new IllegalArgumentException(
                "The method createViewBinding() has created a new content view to be add，So you should not set again.");
    }

    protected final T getViewBinding() {
        return mBinding;
    }

    @Override
    @Deprecated
    protected void initPtrLayout(int resId) {
        super.initPtrLayout(resId);
    }

    /**
     * Takes the layout object itself, usually from the binding; a null argument is ignored and
     * leaves mPtrFrameLayout unchanged.
     */
    protected void initPtrLayout(PtrClassicLayout mPtrFrameLayout) {

        if (mPtrFrameLayout == null) {
            return;
        }
        this.mPtrFrameLayout = mPtrFrameLayout;
        this.mPtrFrameLayout.setMode(getMode());
        setPtrHandler(null);
    }

}
