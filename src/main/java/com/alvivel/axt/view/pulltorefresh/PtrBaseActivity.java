/*
 * Base activity that connects a PtrClassicLayout to refresh and load-more callbacks. A subclass
 * calls initPtrLayout with the layout's view id once its content view exists; that sets the mode
 * from getMode and installs a handler that forwards refresh to onPtrRefreshBegin and load-more to
 * onPtrLoadMoreBegin, which calls loadMore. Load-more is allowed only when the library's scroll
 * check passes and canLoadMore returns true, which depends on the noMoreData flag that subclasses
 * keep up to date.
 */
package com.alvivel.axt.view.pulltorefresh;

import android.os.Bundle;
import android.view.View;

import com.alvivel.axt.activity.MainFrameActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class PtrBaseActivity extends MainFrameActivity {

    private static final long REFRESH_DELAY_TIME = 100L;
    protected PtrClassicLayout mPtrFrameLayout;

    /**
     * Starts true, so load-more stays blocked until a subclass clears it.
     */
    protected boolean noMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initPtrLayout(int id){
        mPtrFrameLayout = (PtrClassicLayout) findViewById(id);
        // With no such view, mPtrFrameLayout stays null, no handler is installed, and autoRefresh
        // later does nothing.
        if(mPtrFrameLayout == null) {
            return;
        }
        mPtrFrameLayout.setMode(getMode());
        setPtrHandler(null);
    }

    private void setPtrHandler(final View ptrIndicatorView){
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // ptrIndicatorView is null when called from initPtrLayout, so the content view is
                // what the scroll check inspects.
                return super.checkCanDoLoadMore(frame, ptrIndicatorView != null?ptrIndicatorView:content, footer) && canLoadMore();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, ptrIndicatorView != null?ptrIndicatorView:content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onPtrLoadMoreBegin(frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onPtrRefreshBegin(frame);
            }
        });
    }

    protected void autoRefresh() {
        if(mPtrFrameLayout != null) {
            // Posted on the view's queue, so the refresh starts 100 ms later rather than during
            // the caller's code.
            mPtrFrameLayout.postDelayed(() -> mPtrFrameLayout.autoRefresh(), REFRESH_DELAY_TIME);
        }
    }

    // Customization

    protected PtrFrameLayout.Mode getMode() {
        return PtrFrameLayout.Mode.BOTH;
    }

    /**
     * Load more
     */
    public void onPtrLoadMoreBegin(PtrFrameLayout frame) {
        loadMore();
    }

    public void onPtrRefreshBegin(PtrFrameLayout frame) {
    }

    public void loadMore() {

    }

    protected boolean canLoadMore() {
        return !noMoreData;
    }

}
