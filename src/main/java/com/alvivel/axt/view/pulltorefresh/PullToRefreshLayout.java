package com.alvivel.axt.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.alvivel.axt.view.PullToRefreshView;

/**
 * Pull down to refresh, pull up to load more, around one Pullable list; the owner reports the end
 * of each with refreshFinish / loadmoreFinish.
 */
public class PullToRefreshLayout extends PullToRefreshView {
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        if (listener == null) {
            setOnHeaderRefreshListener(null);
            setOnFooterRefreshListener(null);
            return;
        }
        setOnHeaderRefreshListener(view -> listener.onRefresh(this));
        setOnFooterRefreshListener(view -> listener.onLoadMore(this));
    }

    /**
     * result is SUCCEED or FAIL; either way the header closes.
     */
    public void refreshFinish(int result) {
        onHeaderRefreshComplete();
    }

    public void loadmoreFinish(int result) {
        onFooterRefreshComplete();
    }
}
