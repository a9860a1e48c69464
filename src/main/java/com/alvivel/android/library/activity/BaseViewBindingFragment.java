/*
 * Base fragment that builds its view binding once and returns the same root view each time
 * onCreateView runs. It also sends log-collector page begin and end transactions on resume and
 * pause, and sets up pull-to-refresh with load-more on a PtrClassicLayout. The paging defaults
 * differ from the activity base: page starts at 0 and is never reset here, canLoadMore starts
 * true, and refresh has no veto hook. Subclasses create the binding, react once in
 * onViewBindingCreated, and fill in loadMore and onPtrRefreshBegin.
 */
package com.alvivel.android.library.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.alvivel.android.library.assist.BaseFragmentJumper;
import com.alvivel.android.library.callback.IPageTransaction;
import com.alvivel.android.library.fragment.AbsFragment;
import com.alvivel.android.library.helper.IHelperError;
import com.alvivel.android.library.host.IFragmentHost;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.apache.commons.lang3.StringUtils;

public abstract class BaseViewBindingFragment<T extends ViewBinding> extends AbsFragment implements IPageTransaction,
        IFragmentHost {

    private static final long REFRESH_DELAY_TIME = 100;
    protected static int DEFAULT_PAGING_SIZE = 20;
    /**
     * Starts at 0, unlike the activity base's 1, and nothing in this class changes it.
     */
    protected int page;
    /**
     * Starts true, so load-more is allowed until a subclass clears it.
     */
    protected boolean canLoadMore = true;
    protected String pageName = this.getClass().getSimpleName();

    protected T mBinding;

    /**
     * Cached root returned from every onCreateView call.
     */
    private View rootView;
    protected PtrClassicLayout mPtrFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created only while it is null, so after the view is destroyed and
        // recreated the same root is returned and onViewBindingCreated does not run again.
        if (mBinding == null) {
            mBinding = createViewBinding(container);
            // rootView is still null during this callback, so initPtrLayout(int) cannot be used
            // from it; the PtrClassicLayout overload can.
            onViewBindingCreated();
            rootView = mBinding.getRoot();
        }
        return rootView;
    }

    public abstract T createViewBinding(ViewGroup container);

    public abstract void onViewBindingCreated();

    protected final T getViewBinding() {
        return mBinding;
    }

    @Override
    public BaseFragmentJumper getFragmentJumper() {
        return BaseFragmentJumper.of(getActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same condition guards the end call in onPause, so begins and ends pair up as long as
        // the page name stays the same in between.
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

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public void globalErrorHandler(IHelperError error) {
        super.globalErrorHandler(error);
    }

    @Deprecated
    protected void initPtrLayout(int resId) {
        // Searches the cached root, so it works only after onCreateView has run; a missing id
        // leaves mPtrFrameLayout null.
        mPtrFrameLayout = rootView.findViewById(resId);

        if (mPtrFrameLayout == null) {
            return;
        }

        mPtrFrameLayout.setMode(getMode());

        setPtrHandler(null);
    }

    protected void initPtrLayout(PtrClassicLayout mPtrFrameLayout) {

        if (mPtrFrameLayout == null) {
            return;
        }
        this.mPtrFrameLayout = mPtrFrameLayout;
        this.mPtrFrameLayout.setMode(getMode());
        setPtrHandler(null);
    }

    /**
     * Unlike the activity version, the refresh check has no extra hook, so only the library's
     * scroll check decides refresh.
     */
    protected void setPtrHandler(View target) {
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
                return super.checkCanDoLoadMore(frame, target != null ? target : content, footer) && canLoadMore();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, target != null ? target : content, header);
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

    /**
     * Empty: refresh neither resets page nor loads anything unless overridden.
     */
    public void onPtrRefreshBegin(PtrFrameLayout frame) {
    }

    public void loadMore() {
    }

}
