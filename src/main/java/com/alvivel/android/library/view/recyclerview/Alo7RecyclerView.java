package com.alvivel.android.library.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView doesn't support header and empty view like ListView.
 * Alo7RecyclerView can be seen as an enhancer of RecyclerView.
 * The category of features provided in Alo7RecyclerView is similar to that in Alo7RecyclerAdapter,
 * but Alo7RecyclerView is more flexible cause it uses Alo7RecyclerAdapter as an inner adapter.
 * 
 * Maybe you need to know these before use Alo7RecyclerView
 * <ul>
 * <li>Use Alo7RecyclerAdapter as inner adapter.</li>
 * <li>Add header by using {@link Alo7RecyclerView#addHeader(View)}.</li>
 * <li>Add footer by using {@link Alo7RecyclerView#addFooter(View)}.</li>
 * <li>Use {@link Alo7RecyclerView#setEmptyView(android.view.View)} to show when list is empty.</li>
 * <li>Get header, manage and control the header.</li>
 * </ul>
 * 
 * ** All Adapter methods are delegated to inner Alo7RecyclerAdapter.
*/
public class Alo7RecyclerView extends RecyclerView {
    /**
     * Empty and error views are shown as headers, and the loading-end view as a footer.
     */
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingEndView;
    private boolean mLoading = false;
    private boolean mShowingLoadingEndView = false;

    /**
     * Record long click context menu info.
     */
    private RecyclerViewContextMenuInfo mContextMenuInfo;

    private Alo7RecyclerAdapter<RecyclerView.Adapter> mAlo7RecyclerAdapter;

    public Alo7RecyclerView(Context context) {
        super(context);
    }

    public Alo7RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Alo7RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // Returns the info recorded by the last successful showContextMenuForChild call.
        return mContextMenuInfo;
    }

    @Override
    public boolean showContextMenuForChild(View view) {
        if (view.getLayoutParams() instanceof LayoutParams) {
            // Subtracts the header count to get the position in the wrapped adapter. A negative
            // result means the view is a header, and no menu is shown.
            final int position = getChildAdapterPosition(view) - getHeaderCount();
            if (position >= 0) {
                final long id = getWrappedAdapter().getItemId(position);
                mContextMenuInfo = new RecyclerViewContextMenuInfo(position, id);
                return super.showContextMenuForChild(view);
            }
        } else {
            // For a view nested inside an item, parents are walked up to the item view that
            // carries RecyclerView LayoutParams. The menu is still requested for the original
            // view.
            View childView = null;
            try {
                childView = (View)view.getParent();
            } catch (Exception e) {
                e.printStackTrace();
            }
            while (childView != null) {
                if (childView.getLayoutParams() instanceof LayoutParams) {
                    final int position = getChildAdapterPosition(childView) - getHeaderCount();
                    if (position >= 0) {
                        final long id = getWrappedAdapter().getItemId(position);
                        mContextMenuInfo = new RecyclerViewContextMenuInfo(position, id);
                        return super.showContextMenuForChild(view);
                    }
                    // The item is a header, so no menu is shown.
                    return false;
                } else {
                    try {
                        childView = (View)childView.getParent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
    }

    /**
     * Return position of the view holder in actual wrapped adapter.
     * @param holder Your ViewHolder.
     * @return The position in wrapped adapter.
     */
    public int getWrappedAdapterPosition(ViewHolder holder) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        // For example, with 2 headers, adapter position 5 gives wrapped position 3. Header holders
        // give negative values.
        return holder.getAdapterPosition() - getHeaderCount();
    }

    /**
     * Return position of the view holder in actual wrapped adapter.
     * @param holder Your ViewHolder.
     * @return The position in wrapped adapter.
     */
    public int getWrappedLayoutPosition(ViewHolder holder) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return holder.getLayoutPosition() - getHeaderCount();
    }

    @Override
    public Adapter getAdapter() {
        return mAlo7RecyclerAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // An adapter that is already an Alo7RecyclerAdapter is used as it is. Any other adapter is
        // wrapped in one.
        if (adapter instanceof Alo7RecyclerAdapter) {
            if (mAlo7RecyclerAdapter != null) {
                mAlo7RecyclerAdapter = (Alo7RecyclerAdapter<Adapter>)adapter;
                swapAdapter(adapter, true);
            } else {
                mAlo7RecyclerAdapter = (Alo7RecyclerAdapter<Adapter>)adapter;
            }
        } else {
            if (mAlo7RecyclerAdapter != null) {
                mAlo7RecyclerAdapter = new Alo7RecyclerAdapter<Adapter>(adapter);
                swapAdapter(mAlo7RecyclerAdapter, true);
            } else {
                mAlo7RecyclerAdapter = new Alo7RecyclerAdapter<Adapter>(adapter);
            }
        }
        // RecyclerView is given the wrapper, so its positions include headers and footers.
        super.setAdapter(mAlo7RecyclerAdapter);
    }

    /**
     * Returns the wrapped object.
     * @return Wrapped RecyclerView.Adapter object.
     */
    public Adapter getWrappedAdapter() {
        // This needs an adapter to be set first.
        return mAlo7RecyclerAdapter.getWrappedAdapter();
    }

    /**
     * Call this method when loading complete.
     * @param loadIsSuccess The params represents that loading is whether is success. If you set this method true,
     *            Alo7RecyclerView will show empty view when getWrappedAdapter().getItemCount() is 0. Or else it will show
     *            error view when getWrappedAdapter().getItemCount() is 0.
     */
    public void notifyLoadingComplete(boolean loadIsSuccess) {
        // While mLoading is set, the call only clears the flag and leaves the headers unchanged.
        if (!mLoading) {
            // With no wrapped items, a successful load shows the empty view and a failed load
            // shows the error view. Only one of them is in the header list at a time.
            if (getWrappedAdapter().getItemCount() == 0) {
                if (loadIsSuccess) {
                    if (mErrorView != null && getHeaderPosition(mErrorView) != -1) {
                        removeHeader(mErrorView);
                    }
                    if (mEmptyView != null && getHeaderPosition(mEmptyView) == -1) {
                        addHeader(mEmptyView);
                    }
                } else {
                    if (mEmptyView != null && getHeaderPosition(mEmptyView) != -1) {
                        removeHeader(mEmptyView);
                    }
                    if (mErrorView != null && getHeaderPosition(mErrorView) == -1) {
                        addHeader(mErrorView);
                    }
                }
            } else {
                // Once items exist, neither placeholder header is kept.
                if (mEmptyView != null && getHeaderPosition(mEmptyView) != -1) {
                    removeHeader(mEmptyView);
                }
                if (mErrorView != null && getHeaderPosition(mErrorView) != -1) {
                    removeHeader(mErrorView);
                }
            }
        } else {
            mLoading = false;
        }
    }

    public int getHeaderCount() {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return mAlo7RecyclerAdapter.getHeaderCount();
    }

    public int getFooterCount() {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return mAlo7RecyclerAdapter.getFooterCount();
    }

    public void addHeader(View view) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        // 默认添加的head加在emptyview和errorview之后，防止手动添加head时把emptyview覆盖掉
        if (getHeaderPosition(mEmptyView) != -1 || getHeaderPosition(mErrorView) != -1) {
            mAlo7RecyclerAdapter.addHeader(getHeaderCount(), view);
        } else {
            mAlo7RecyclerAdapter.addHeader(view);
        }
    }

    public void addFooter(View view) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.addFooter(view);
    }

    public View getHeader(int headerIndex) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return mAlo7RecyclerAdapter.getHeader(headerIndex);
    }

    public View getFooter(int footerIndex) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return mAlo7RecyclerAdapter.getFooter(footerIndex);
    }

    public void removeHeader(View view) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.removeHeader(view);
    }

    public void removeHeader(int position) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.removeHeader(position);
    }

    public void removeFooter(View view) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.removeFooter(view);
    }

    public void removeFooter(int position) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.removeFooter(position);
    }

    /**
     * 通过view返回此view在headerview中的位置
     */
    public int getHeaderPosition(View view) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return mAlo7RecyclerAdapter.getHeaderPosition(view);
    }

    /**
     * 通过view返回此view在footview中的位置
     */
    public int getFooterPosition(View view) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return mAlo7RecyclerAdapter.getFooterPosition(view);
    }

    /**
     * 在列表头中插入view
     * @param position 插入位置
     * @param view 插入的view
     */
    public void addHeader(int position, View view) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        // Unlike the adapter, this method ignores a negative position or one past the header count
        // instead of throwing.
        if (position < 0) {
            return;
        } else if (position < getHeaderCount()) {
            mAlo7RecyclerAdapter.addHeader(position, view);
        } else if (position == getHeaderCount()) {
            // 默认添加的head加在emptyview和errorview之后，防止手动添加head时把emptyview覆盖掉
            if (getHeaderPosition(mEmptyView) != -1 || getHeaderPosition(mErrorView) != -1) {
                mAlo7RecyclerAdapter.addHeader(getHeaderCount(), view);
            } else {
                mAlo7RecyclerAdapter.addHeader(view);
            }
        }
    }

    /**
     * 在列表肢干中指定位置中添加footview
     * @param position 目标位置
     * @param view 需要添加的view
     */
    public void addFooter(int position, View view) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.addFooter(position, view);
    }

    /**
     * 替换Header view
     * @param oldHeader 需要替换的view
     * @param newHeader 新view
     */
    public void swapHeader(View oldHeader, View newHeader) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.swapHeader(oldHeader, newHeader);
    }

    /**
     * 替换footview
     */
    public void swapFooter(View oldFooter, View newFooter) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.swapFooter(oldFooter, newFooter);
    }

    public Alo7RecyclerAdapter getOuterAdapter() {
        return mAlo7RecyclerAdapter;
    }

    /**
     * Alo7RecyclerView will show empty view when getWrappedAdapter().getItemCount() is 0. It can be called before and after
     * setAdapter(), but need to call {@link Alo7RecyclerView#notifyLoadingComplete(boolean)} to fit in.
     * 
     * @param emptyView Empty view.
     */
    public void setEmptyView(View emptyView) {
        // Only stores the view. It is added or removed as a header on the next
        // notifyLoadingComplete call.
        mEmptyView = emptyView;
    }

    public void setEmptyView(int resId) {
        // Inflated with this view as parent so layout params are resolved, but it is not attached.
        View emptyView = LayoutInflater.from(getContext()).inflate(resId, this, false);
        setEmptyView(emptyView);
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public void setErrorView(View errorView) {
        // The old error view is looked up before mErrorView is replaced, so a shown error view is
        // swapped in place or removed. A view that is not shown is only stored until the next
        // failed load.
        if (errorView == null) {
            if (mErrorView != null) {
                removeHeader(mErrorView);
            }
        } else if (getHeaderPosition(mErrorView) != -1) {
            swapHeader(mErrorView, errorView);
        }
        mErrorView = errorView;
    }

    public void setErrorView(int resId) {
        View errorView = LayoutInflater.from(getContext()).inflate(resId, this, false);
        setErrorView(errorView);
    }

    public View getLoadingEndView() {
        return mLoadingEndView;
    }

    public void setLoadingEndView(int resId) {
        View endView = LayoutInflater.from(getContext()).inflate(resId, this, false);
        setLoadingEndView(endView);
    }

    public void setLoadingEndView(View endView) {
        mLoadingEndView = endView;
    }

    public void showLoadingEndView() {
        // The flag stops the same view being added twice as a footer.
        if (mLoadingEndView == null || mShowingLoadingEndView) {
            return;
        }
        // Appended as the last footer.
        addFooter(getFooterCount(), mLoadingEndView);
        mShowingLoadingEndView = true;
    }

    public void hideLoadingEndView() {
        if (mLoadingEndView == null) {
            return;
        }
        // The position is checked as well, so a view already removed by other means is not removed
        // again.
        if (mShowingLoadingEndView && getFooterPosition(mLoadingEndView) != -1) {
            removeFooter(mLoadingEndView);
        }
        mShowingLoadingEndView = false;
    }

    public void removeLoadingEndView() {
        // Hides the view first while it is still referenced, so it can be found and removed.
        hideLoadingEndView();
        mLoadingEndView = null;
    }

    public boolean isShowingLoadingEndView() {
        return mShowingLoadingEndView;
    }

    /**
     * This class is used to record information for long click context menu in RecyclerView.
     */
    public static class RecyclerViewContextMenuInfo implements ContextMenu.ContextMenuInfo {

        /**
         * Creates a new RecyclerViewContextMenuInfo.
         *
         * @param position The position of the view for which the menu has been shown.
         * @param id The id of the data that is being backed by the view for which the menu has been shown.
         */
        public RecyclerViewContextMenuInfo(int position, long id) {
            this.position = position;
            this.id = id;
        }

        /**
         * The position in the adapter for which the context menu is being displayed.
         */
        public final int position;

        /**
         * The id of the item in the adapter for which the context menu is being displayed.
         */
        public final long id;
    }
}
