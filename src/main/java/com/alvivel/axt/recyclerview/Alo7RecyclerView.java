/*
 * Extends RecyclerView so that any adapter it is given is wrapped in an Alo7RecyclerAdapter, and
 * passes header and footer calls through to that wrapper, most of them throwing
 * IllegalStateException until setAdapter has run. RecyclerView counts headers first when it
 * reports positions, so the context-menu lookup and the getWrapped*Position methods subtract
 * getHeaderCount() to get positions in the wrapped adapter. notifyLoadingComplete shows an empty
 * view or an error view as an extra header, and showLoadingEndView appends a loading-end view as
 * the last footer, with a flag tracking whether it is shown.
 */
package com.alvivel.axt.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * based on {@link RecyclerView}<br>
 * add header and footer
 */
public class Alo7RecyclerView extends RecyclerView {
    /**
     * When true, the next notifyLoadingComplete only resets this flag and leaves the empty and
     * error headers as they are.
     */
    private boolean mLoading = false;

    /**
     * The wrapper is what RecyclerView actually sees. It stays null until setAdapter runs, which
     * is why the methods below check it first.
     */
    private Alo7RecyclerAdapter<Adapter> mAlo7RecyclerAdapter;
    /**
     * Set by showContextMenuForChild just before the menu is requested, and returned by
     * getContextMenuInfo, so menu callbacks get the clicked item's wrapped position and id.
     */
    private RecyclerViewContextMenuInfo mContextMenuInfo;


    /**
     * 在list数据为空时显示
     */
    private View mEmptyView;
    /**
     * 在第一页加载失败时显示
     */
    private View mErrorView;
    /**
     * 当前设置的到底了的view<br>
     * 添加到了footer
     */
    private View mLoadingEndView;

    /**
     * Set by showLoadingEndView and cleared by hideLoadingEndView, so that repeated show calls add
     * the footer only once.
     */
    private boolean mShowingLoadingEndView = false;

    public Alo7RecyclerView(Context context) {
        super(context);
    }

    public Alo7RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Alo7RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns whatever the last successful showContextMenuForChild stored, or null if none has
     * succeeded yet.
     */
    @Override
    protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return mContextMenuInfo;
    }

    /**
     * Finds the item view that contains originalView: a view whose layout params are
     * RecyclerView.LayoutParams counts as a direct child, and otherwise its parents are climbed
     * until one is. For example, with 2 headers the child at adapter position 5 gives wrapped
     * position 3, and the id comes from the wrapped adapter's getItemId(3). Header rows give a
     * negative position, and then no menu is shown.
     */
    @Override
    public boolean showContextMenuForChild(View originalView) {
        if (originalView.getLayoutParams() instanceof LayoutParams) {
            View view = originalView;

            final int flatPosition = getChildAdapterPosition(view) - getHeaderCount();
            if (flatPosition >= 0) {
                final long itemId = getWrappedAdapter().getItemId(flatPosition);
                mContextMenuInfo = new RecyclerViewContextMenuInfo(flatPosition, itemId);
                return super.showContextMenuForChild(originalView);
            }
        } else {
            View view = null;

            try {
                // If the parent is not a View, the caught cast failure leaves view null, so the
                // loop below is skipped and the method returns false.
                view = (View) originalView.getParent();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A view with no parent ends the climb, and the method returns false.
            while (view != null) {
                if (view.getLayoutParams() instanceof LayoutParams) {
                    final int flatPosition = getChildAdapterPosition(view) - getHeaderCount();
                    if (flatPosition >= 0) {
                        final long itemId = getWrappedAdapter().getItemId(flatPosition);
                        mContextMenuInfo = new RecyclerViewContextMenuInfo(flatPosition, itemId);
                        return super.showContextMenuForChild(originalView);
                    }
                    // The enclosing row is a header, so no context menu is shown.
                    return false;
                } else {
                    try {
                        view = (View) view.getParent();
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
     * Position and id handed to context-menu callbacks; the position leaves out headers, so it
     * indexes the wrapped adapter.
     */
    public static class RecyclerViewContextMenuInfo implements ContextMenu.ContextMenuInfo {
        public RecyclerViewContextMenuInfo(int position, long id) {
            this.position = position;
            this.id = id;
        }

        /**
         * The position in the adapter for which the context menu is shown
         */
        public final int position;

        /**
         * The row id of the item for which the context menu is shown
         */
        public final long id;
    }

    /**
     * 获取项目在adapter中的位置
     *
     * @param holder view holder
     */
    public int getWrappedAdapterPosition(ViewHolder holder) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }

        // The adapter position counts headers first: a holder at 4 with 1 header maps to 3. Header
        // holders give negative values, and NO_POSITION (-1) becomes -1 minus the header count.
        return holder.getAdapterPosition() - getHeaderCount();
    }

    /**
     * 获取布局在adapter中的显示位置
     *
     * @param holder view holder
     */
    public int getWrappedLayoutPosition(ViewHolder holder) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }

        // Same shift as above, but applied to the laid-out position, which can differ from the
        // adapter position while updates are pending.
        return holder.getLayoutPosition() - getHeaderCount();
    }

    /**
     * Returns the wrapper, not the adapter passed to setAdapter; getWrappedAdapter gives the
     * latter.
     */
    @Override
    public Adapter getAdapter() {
        return mAlo7RecyclerAdapter;
    }

    /**
     * An Alo7RecyclerAdapter is used as it is, and any other adapter is wrapped in a new one. If a
     * wrapper was already set, the new one first goes through swapAdapter with
     * removeAndRecycleExistingViews true, and then through super.setAdapter in every case.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof Alo7RecyclerAdapter) {
            if (mAlo7RecyclerAdapter != null) {
                mAlo7RecyclerAdapter = (Alo7RecyclerAdapter) adapter;
                swapAdapter(mAlo7RecyclerAdapter, true);
            } else {
                mAlo7RecyclerAdapter = (Alo7RecyclerAdapter) adapter;
            }
        } else {
            if (mAlo7RecyclerAdapter != null) {
                mAlo7RecyclerAdapter = new Alo7RecyclerAdapter<Adapter>(adapter);
                swapAdapter(mAlo7RecyclerAdapter, true);
            } else {
                mAlo7RecyclerAdapter = new Alo7RecyclerAdapter<Adapter>(adapter);
            }
        }

        super.setAdapter(mAlo7RecyclerAdapter);
    }

    /**
     * Delegates to the wrapper for the adapter it was built around.
     */
    public Adapter getWrappedAdapter() {
        return mAlo7RecyclerAdapter.getWrappedAdapter();
    }

    /**
     * 通知完成加载（包含初始化加载nothing、refresh、load more）
     *
     * @param showEmptyViewForWhenEmpty 如果为true，数据为空时显示empty view，对于初始化加载来说，如果加载失败需要显示错误页面，那么这里传入false<br>
     *                                  refreshing和loading more的话传入true<br>
     *                                  注意，错误页面在list的header position
     */
    public void notifyLoadingComplete(boolean showEmptyViewForWhenEmpty) {
        if (mLoading) {
            mLoading = false;
            return;
        }
        // Only an empty wrapped adapter gets a state view. The getHeaderPosition checks make each
        // add or remove happen only when the view's presence has to change, so repeated calls do
        // not add a view twice.
        if (getWrappedAdapter().getItemCount() == 0) {
            // Refresh or load more left the list empty: the empty view takes the place of any
            // error view.
            if (showEmptyViewForWhenEmpty) {
                if (mErrorView != null && getHeaderPosition(mErrorView) != -1) {
                    removeHeader(mErrorView);
                }
                if (mEmptyView != null && getHeaderPosition(mEmptyView) == -1) {
                    addHeader(mEmptyView);
                }
            } else {
                // The first load failed: the error view takes the place of any empty view.
                if (mEmptyView != null && getHeaderPosition(mEmptyView) != -1) {
                    removeHeader(mEmptyView);
                }
                if (mErrorView != null && getHeaderPosition(mErrorView) == -1) {
                    addHeader(mErrorView);
                }
            }
        } else {
            // Data is present, so both state views leave the headers.
            if (mEmptyView != null && getHeaderPosition(mEmptyView) != -1) {
                removeHeader(mEmptyView);
            }
            if (mErrorView != null && getHeaderPosition(mErrorView) != -1) {
                removeHeader(mErrorView);
            }
        }
    }

    /**
     * The count includes an empty or error view while either one is shown as a header.
     */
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


    /**
     * Uses the wrapper's plain append when neither the empty view nor the error view is a header,
     * and the indexed overload at the current header count when either one is.
     */
    public void addHeader(View header) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }

        if (getHeaderPosition(mEmptyView) == -1 && getHeaderPosition(mErrorView) == -1) {
            mAlo7RecyclerAdapter.addHeader(header);
        } else {
            mAlo7RecyclerAdapter.addHeader(getHeaderCount(), header);
        }

    }

    public void addFooter(View footer) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.addFooter(footer);
    }

    public View getHeader(int location) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return mAlo7RecyclerAdapter.getHeader(location);
    }

    public View getFooter(int location) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return mAlo7RecyclerAdapter.getFooter(location);
    }

    public void removeHeader(View header) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.removeHeader(header);
    }

    public void removeHeader(int position) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.removeHeader(position);
    }

    public void removeFooter(View footer) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.removeFooter(footer);
    }

    public void removeFooter(int position) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.removeFooter(position);
    }

    public int getHeaderPosition(View header) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return mAlo7RecyclerAdapter.getHeaderPosition(header);
    }

    public int getFooterPosition(View footer) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        return mAlo7RecyclerAdapter.getFooterPosition(footer);
    }

    /**
     * Negative positions and positions past getHeaderCount() are ignored without error, and a
     * position equal to the count appends. For example, with 2 headers, position 1 inserts, 2
     * appends and 3 does nothing.
     */
    public void addHeader(int position, View header) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        if (position < 0) {
            return;
        }
        if (position < getHeaderCount()) {
            mAlo7RecyclerAdapter.addHeader(position, header);
        } else if (position == getHeaderCount()) {
            if (getHeaderPosition(mEmptyView) == -1 && getHeaderPosition(mErrorView) == -1) {
                mAlo7RecyclerAdapter.addHeader(header);
            } else {
                mAlo7RecyclerAdapter.addHeader(getHeaderCount(), header);
            }
        }
    }

    public void addFooter(int position, View footer) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.addFooter(position, footer);
    }

    public void swapHeader(View header, View newHeader) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.swapHeader(header, newHeader);
    }

    public void swapFooter(View header, View newHeader) {
        if (mAlo7RecyclerAdapter == null) {
            throw new IllegalStateException("Adapter is null!");
        }
        mAlo7RecyclerAdapter.swapFooter(header, newHeader);
    }

    /**
     * The same object as getAdapter, typed as the wrapper.
     */
    public Alo7RecyclerAdapter getOuterAdapter() {
        return mAlo7RecyclerAdapter;
    }

    /**
     * Only stores the view; notifyLoadingComplete adds it as a header when the list is empty.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    /**
     * Inflated with this view as the parent for its layout params, but not attached to it.
     */
    public void setEmptyView(@LayoutRes int resId) {
        setEmptyView(LayoutInflater.from(getContext()).inflate(resId, this, false));
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    /**
     * Unlike setEmptyView, this updates a shown error header at once. Null removes the current
     * error view, a new view replaces a shown one in place through swapHeader, and otherwise the
     * view is only stored for notifyLoadingComplete.
     */
    public void setErrorView(View errorView) {
        if (errorView == null) {
            if (mErrorView != null) {
                removeHeader(mErrorView);
            }
        } else {
            if (getHeaderPosition(mErrorView) != -1) {
                swapHeader(mErrorView, errorView);
            }
        }
        mErrorView = errorView;
    }

    public void setErrorView(@LayoutRes int resId) {
        setErrorView(LayoutInflater.from(getContext()).inflate(resId, this, false));
    }

    public View getLoadingEndView() {
        return mLoadingEndView;
    }

    public void setLoadingEndView(@LayoutRes int resId) {
        setLoadingEndView(LayoutInflater.from(getContext()).inflate(resId, this, false));
    }

    public void setLoadingEndView(View loadingEndView) {
        mLoadingEndView = loadingEndView;
    }

    /**
     * Appends the view after all current footers, at index getFooterCount(); the flag stops a
     * second call from adding it again.
     */
    public void showLoadingEndView() {
        if (mLoadingEndView == null || mShowingLoadingEndView)
            return;

        addFooter(getFooterCount(), mLoadingEndView);
        mShowingLoadingEndView = true;
    }

    /**
     * Removes the footer only if the wrapper still holds it, and clears the flag in every case.
     */
    public void hideLoadingEndView() {
        if (mLoadingEndView == null) return;

        if (mShowingLoadingEndView && getFooterPosition(mLoadingEndView) != -1) {
            removeFooter(mLoadingEndView);
        }
        mShowingLoadingEndView = false;
    }

    /**
     * Hides the view before dropping the reference, because hideLoadingEndView needs the reference
     * to find the footer.
     */
    public void removeLoadingEndView() {
        hideLoadingEndView();
        mLoadingEndView = null;
    }


    public boolean isShowingLoadingEndView() {
        return mShowingLoadingEndView;
    }
}
