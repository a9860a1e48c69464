/*
 * Base for layout-driven fragments with optional pull-to-refresh. It inflates the layout from
 * getLayoutId once and hands it to onViewCreated. initPtrLayout wires a PtrClassicLayout whose
 * refresh and load-more gestures call overridable hooks. Paging state (page, canLoadMore) lives
 * here so subclasses and the load-more check share it. Network errors go through
 * HttpExceptionHandler rather than the host activity.
 */
package com.alvivel.axt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alvivel.axt.activity.assist.FragmentJumper;
import com.alvivel.axt.service.retrofitservice.helper.HttpExceptionHandler;
import com.alvivel.axt.service.retrofitservice.helper.IGlobalNetworkErrorProcessor;
import com.alvivel.axt.service.retrofitservice.helper.IHelperError;
import com.alvivel.axt.view.pulltorefresh.PtrClassicLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class BaseFragment extends AbsFragment implements IGlobalNetworkErrorProcessor {
    protected static int DEFAULT_PAGING_SIZE = 20;
    protected int page;
    protected boolean canLoadMore = true;
    protected View rootView;

    @Override
    public void globalErrorHandler(IHelperError helperError) {
        HttpExceptionHandler.showNetworkError(getContext(), helperError);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and returned when the view is created again, so onViewCreated
        // runs only the first time and subclass setup is not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            onViewCreated(rootView);
        }
        return rootView;
    }

    public abstract void onViewCreated(View rootView);

    public abstract int getLayoutId();

    protected PtrClassicLayout mPtrFrameLayout;

    @Override
    public FragmentJumper getFragmentJumper() {
        return FragmentJumper.of(getActivity(), this);
    }

    protected void initPtrLayout(int resId) {
        mPtrFrameLayout = rootView.findViewById(resId);
        // If the layout has no view with this id, mPtrFrameLayout stays null, no handler is
        // installed and autoRefresh then does nothing.
        if (mPtrFrameLayout == null) {
            return;
        }

        mPtrFrameLayout.setMode(getMode());
        setPtrHandler(null);
    }

    /**
     * A non-null view replaces the content view in both scroll checks, so the gesture is decided
     * by that view's scroll position.
     */
    protected void setPtrHandler(View view) {
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                BaseFragment.this.onPtrLoadMoreBegin(ptrFrameLayout);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                BaseFragment.this.onPtrRefreshBegin(ptrFrameLayout);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Load more also needs canLoadMore, which subclasses clear after the last page so
                // further pull-ups are refused.
                return super.checkCanDoLoadMore(frame, view != null ? view : content, header) && canLoadMore();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, view != null ? view : content, header);
            }
        });
    }
    private boolean canLoadMore() {
        return canLoadMore;
    }
    private static final long REFRESH_DELAY_TIME = 100;

    protected void autoRefresh() {
        if (mPtrFrameLayout != null) {
            // The refresh is posted to run 100 ms later through the layout's handler rather than
            // started at once.
            mPtrFrameLayout.postDelayed(() -> mPtrFrameLayout.autoRefresh(), REFRESH_DELAY_TIME);
        }
    }

    protected PtrFrameLayout.Mode getMode() {
        return PtrFrameLayout.Mode.BOTH;
    }

    public void loadMore() {
    }

    public void onPtrLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
        // The default load-more hook only calls loadMore, which does nothing unless overridden.
        loadMore();
    }

    public void onPtrRefreshBegin(PtrFrameLayout ptrFrameLayout) {

    }
}
