package com.alvivel.android.library.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.library.assist.BaseFragmentJumper;
import com.alvivel.android.library.callback.IPageTransaction;
import com.alvivel.android.library.host.IFragmentHost;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.apache.commons.lang3.StringUtils;

/**
 * A fragment built from a layout id (getLayoutId), with page logging, paging state and an
 * optional pull-to-refresh / load-more layout; the layout-id counterpart of
 * BaseViewBindingFragment.
 */
public abstract class BaseSupportFragment extends AbsFragment implements IPageTransaction, IFragmentHost {

    private static final long REFRESH_DELAY_TIME = 100;
    protected static int DEFAULT_PAGING_SIZE = 20;
    protected int page;
    protected boolean canLoadMore = true;
    protected String pageName = this.getClass().getSimpleName();
    protected PtrClassicLayout mPtrFrameLayout;

    private View rootView;

    public abstract int getLayoutId();

    /** Called once, after the layout is inflated. */
    public abstract void onViewCreated(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            onViewCreated(rootView);
        }
        return rootView;
    }

    @Override
    public BaseFragmentJumper getFragmentJumper() {
        return BaseFragmentJumper.of(getActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.beginTransaction("page.begin", getPageName(), getPageBeginTransParams());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (shouldAutoHandlePageTrans() && StringUtils.isNotEmpty(getPageName())) {
            LogCollector.endTransaction("page.end", getPageName(), getPageEndTransParams());
        }
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public LogDataMap getPageEndTransParams() {
        return null;
    }

    @Override
    public LogDataMap getPageBeginTransParams() {
        return null;
    }

    @Override
    public boolean shouldAutoHandlePageTrans() {
        return true;
    }

    /** Finds the pull-to-refresh layout in this fragment's view; a missing id sets nothing. */
    protected void initPtrLayout(int resId) {
        mPtrFrameLayout = rootView.findViewById(resId);
        if (mPtrFrameLayout == null) {
            return;
        }
        mPtrFrameLayout.setMode(getMode());
        mPtrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                onPtrLoadMoreBegin(frame);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onPtrRefreshBegin(frame);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, content, footer) && canLoadMore();
            }
        });
    }

    protected boolean canLoadMore() {
        return canLoadMore;
    }

    protected void autoRefresh() {
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.postDelayed(() -> mPtrFrameLayout.autoRefresh(), REFRESH_DELAY_TIME);
        }
    }

    protected PtrFrameLayout.Mode getMode() {
        return PtrFrameLayout.Mode.BOTH;
    }

    public void onPtrLoadMoreBegin(PtrFrameLayout frame) {
        loadMore();
    }

    public void onPtrRefreshBegin(PtrFrameLayout frame) {
    }

    public void loadMore() {
    }
}
