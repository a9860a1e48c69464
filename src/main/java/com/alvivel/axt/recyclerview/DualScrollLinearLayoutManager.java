/*
 * Lays out items in one column, each at the left edge at its measured size, and lets the content
 * scroll both vertically and horizontally. Each full layout measures every item to record its rect
 * in content coordinates, along with the total height and the widest width. Scrolling moves the
 * attached children and updates two offsets, clamped to that content size. recycleAndFillView
 * treats the offsets as a window over the recorded rects, recycling children outside it and laying
 * out missing ones, so the rects must be built before it runs.
 */
package com.alvivel.axt.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 双向滚动的RecyclerView LayoutManager
 */

public class DualScrollLinearLayoutManager extends RecyclerView.LayoutManager{
    /**
     * 内容总高度
     */
    protected int totalHeight = 0;
    /**
     * 内容最大宽度
     */
    protected int maxItemWidth = 0;
    /**
     * 竖直方向偏移量
     */
    protected int verticalScrollOffset = 0;
    /**
     * 水平方向偏移量
     */
    protected int horizontalScrollOffset = 0;
    /**
     * 存储所有Item的区域
     */
    private SparseArray<Rect> allItemRects = new SparseArray<>();
    protected Context mContext;

    public DualScrollLinearLayoutManager(Context context){
        mContext = context;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        //如果没有Item，直接返回
        if (state.getItemCount() <= 0 || state.isPreLayout()) {
            // Also taken on every pre-layout pass, not only when there are no items.
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (getChildCount() == 0 && state.isPreLayout()) {
            //跳过preLayout过程。
            removeAndRecycleAllViews(recycler);
            return;
        }

        // Scrapping the current children first lets the measuring pass below get them back through
        // getViewForPosition.
        detachAndScrapAttachedViews(recycler);
        calculateChildrenSize(recycler, state);
        //回收或生成View项
        recycleAndFillView(recycler, state);
    }

    /**
     * 计算项的宽度和高度，只有在调用layout的时候调用
     */
    private void calculateChildrenSize(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Rebuilt from scratch on each layout; the scroll offsets are kept, so the visible window
        // stays where it was.
        totalHeight = 0;
        maxItemWidth = 0;
        allItemRects.clear();
        int childCount = state.getItemCount();
        for (int i = 0; i < childCount; i++) {
            // Every item is fetched and measured, including those off screen; here they are only
            // measured, not added.
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            if (width > maxItemWidth) {
                maxItemWidth = width;
            }

            int height = getDecoratedMeasuredHeight(child);
            Rect rect = allItemRects.get(i);
            if (null == rect) {
                rect = new Rect();
            }
            // Items stack at x = 0. For example, heights 40 and 60 give rects spanning y 0..40 and
            // 40..100, and totalHeight 100.
            rect.set(0, totalHeight, width, totalHeight + height);
            totalHeight += height;
            allItemRects.put(i, rect);
        }
    }

    /**
     * 动态回收和生成View
     */
    private void recycleAndFillView(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() <= 0 || state.isPreLayout()) {
            return;
        }
        // Window onto the content. For example, offsets (30, 200) on a 300x500 space cover x
        // 30..330 and y 200..700.
        Rect displayRect = new Rect(horizontalScrollOffset, verticalScrollOffset, getHorizontalSpace() + horizontalScrollOffset, verticalScrollOffset + getVerticalSpace());

        //回收不在可显示区域内的子项
        Rect childRect = new Rect();
        // Walks backwards so that removing a child does not shift the indices still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            childRect.left = getDecoratedLeft(child);
            childRect.top = getDecoratedTop(child);
            childRect.right = getDecoratedRight(child);
            childRect.bottom = getDecoratedBottom(child);
            // Children sit in screen coordinates; shift them into the window's content coordinates.
            childRect.offset(horizontalScrollOffset, verticalScrollOffset);
            if (!Rect.intersects(displayRect, childRect)) {
                removeAndRecycleView(child, recycler);
            }
        }
        //重新显示需要出现的子项
        for (int i = 0; i < state.getItemCount(); i++) {
            // Each item meeting the window that has no view attached yet is fetched and added. Its
            // rect is shifted by the offsets to turn content coordinates into screen coordinates.
            if (Rect.intersects(displayRect, allItemRects.get(i)) && findViewByPosition(i) == null) {
                View scrap = recycler.getViewForPosition(i);
                measureChildWithMargins(scrap, 0, 0);
                addView(scrap);
                Rect rect = allItemRects.get(i);
                layoutDecoratedWithMargins(scrap, rect.left - horizontalScrollOffset, rect.top - verticalScrollOffset, rect.right - horizontalScrollOffset, rect.bottom - verticalScrollOffset);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //内容不满一页不移动
        if (maxItemWidth <= getHorizontalSpace()) {
            return 0;
        }
        //实际要滑动的距离
        int travel = dx;
        //如果滑动到最左边
        if (horizontalScrollOffset + dx < 0) {
            travel = -horizontalScrollOffset;
        } else if (horizontalScrollOffset + dx > maxItemWidth - getHorizontalSpace()) {//如果滑动到最右边
            // Clamps the offset to 0..(maxItemWidth - horizontal space). For example, width 800,
            // space 300, offset 450 and dx 100 give travel 50 and a new offset of 500.
            travel = maxItemWidth - getHorizontalSpace() - horizontalScrollOffset;
        }
        //将水平方向的偏移量+travel
        offsetChildrenHorizontal(-travel);
        // Children move by -travel while the offset moves by travel, which keeps them matched to
        // their content rects.
        horizontalScrollOffset += travel;
        // Returning less than dx tells RecyclerView that an edge was reached.
        return travel;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //没有子View不移动
        if (getChildCount() == 0) {
            return 0;
        }
        //如果是向下滚动（手指向上滑动）并且顶部View已经完全显示，那么不再向下滑动
        View startView = getChildAt(0);
        if (dy < 0 && getDecoratedTop(startView) >= 0 && getPosition(startView) == 0) {
            return 0;
        }
        //如果是向上滚动并且底部View已经完全显示，那么不再向上滑动
        View endView = getChildAt(getChildCount() - 1);
        if (dy > 0 && getDecoratedBottom(endView) <= getHeight() && getPosition(endView) == getItemCount() - 1) {
            return 0;
        }
        //实际要滑动的距离
        int travel = dy;
        //如果滑动到最顶部
        if (verticalScrollOffset + dy < 0) {
            travel = -verticalScrollOffset;
        } else if (verticalScrollOffset + dy > totalHeight - getVerticalSpace()) {//如果滑动到最底部
            // For example, totalHeight 1000, vertical space 400, offset 550 and dy 100 give travel
            // 50, which stops the offset at 600.
            travel = totalHeight - getVerticalSpace() - verticalScrollOffset;
        }
        //将竖直方向的偏移量+travel
        offsetChildrenVertical(-travel);
        verticalScrollOffset += travel;
        // Recycles rows that left the window and attaches rows that entered it.
        recycleAndFillView(recycler, state);
        return travel;
    }

    /**
     * 竖直空间
     */
    private int getVerticalSpace() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    /**
     * 水平空间
     */
    public int getHorizontalSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }
}
