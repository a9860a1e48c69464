/*
 * Scroll listener that turns RecyclerView scroll events into three callbacks. onScrollUp or
 * onScrollDown fires when one step moves at least mScrollThreshold pixels. onBottom fires when the
 * scroll state changes while the list rests at its end. onScrolled identifies the layout manager
 * kind once and, for linear lists only, compares the on-screen bottom of the last item with the
 * list's bottom to set the at-bottom flag, which onScrollStateChanged then reads. The three
 * callbacks are empty here so that subclasses can override them.
 */
package com.alvivel.android.library.view.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener implements ScrollDetector {

    public static final int LINEAR = 101;
    public static final int GRID = 102;
    public static final int STAGGERED = 103;

    /**
     * Smallest pixel step that reports a direction; steps between -10 and 10 report none but still
     * update the bottom flag.
     */
    private int mScrollThreshold = 10;
    /**
     * True while the last linear item sits flush with the list's bottom; grid and staggered lists
     * never set it.
     */
    private boolean sStopAutoPlaySign = false;
    /**
     * Stays -1 until the first non-zero scroll over a non-empty list, then is fixed to LINEAR,
     * GRID or STAGGERED for this listener's lifetime.
     */
    private int layoutManagerType = -1;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A zero vertical step, such as a purely horizontal scroll, leaves both the direction and
        // the bottom flag as they were.
        if (dy == 0) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // With no items there is no direction or bottom to report, and the flag keeps its previous
        // value.
        if (layoutManager.getItemCount() == 0) {
            return;
        }

        // Positive dy means the content moved toward its end: dy 12 calls onScrollUp, -12 calls
        // onScrollDown, and 5 calls neither.
        if (dy >= mScrollThreshold) {
            onScrollUp(recyclerView);
        } else if (dy <= mScrollThreshold * (-1)) {
            onScrollDown(recyclerView);
        }

        if (layoutManagerType == -1) {
            // GridLayoutManager extends LinearLayoutManager, so it must be tested first, or grids
            // would be cached as LINEAR.
            if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = GRID;
            } else if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = STAGGERED;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LINEAR: {
                int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int[] location = new int[2];
                int[] lastItemLocation = new int[2];
                int listViewBottom;
                int listLastItemBottom = -100;
                int listLastItemVisibleHeight = 0;
                // Null when the last visible position has no laid-out view, for example
                // NO_POSITION (-1); the flag then ends false.
                final View lastChild = layoutManager.findViewByPosition(lastPosition);
                int listLastItemBottomMargin = 0;
                int listBottomPadding;
                recyclerView.getLocationOnScreen(location);
                if (lastChild != null) {
                    lastChild.getLocationOnScreen(lastItemLocation);
                    listLastItemBottom = lastItemLocation[1] + lastChild.getHeight();
                }
                // Both bottoms are in screen coordinates: a list at y 100 that is 1000 tall ends
                // at 1100, and a last item at y 1040 that is 40 tall ends at 1080, so 8 of
                // decoration, 4 of margin and 8 of padding reach 1100, which counts as the bottom.
                listViewBottom = location[1] + recyclerView.getHeight();
                listBottomPadding = recyclerView.getPaddingBottom();

                if (lastChild != null) {
                    // The bottom inset from item decorations counts as part of the last item's
                    // extent.
                    listLastItemVisibleHeight = layoutManager.getBottomDecorationHeight(lastChild);
                    ViewGroup.LayoutParams lp = lastChild.getLayoutParams();
                    if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) lp;
                        listLastItemBottomMargin = mp.bottomMargin;
                    }
                }

                // at the bottom only when the last item is visible and its bottom edge meets the list's bottom
                sStopAutoPlaySign = lastChild != null
                        && lastPosition == layoutManager.getItemCount() - 1
                        && listLastItemBottom + listLastItemVisibleHeight + listLastItemBottomMargin + listBottomPadding == listViewBottom;
                break;
            }
            // Grid and staggered lists only report direction, and their bottom flag stays false.
            case GRID:
            case STAGGERED:
                break;
            default:
                throw new RuntimeException("Invalid layoutManagerType");
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);
        // onBottom fires on every state change while the flag holds, such as settling and idle,
        // and receives the RecyclerView itself.
        if (sStopAutoPlaySign) {
            onBottom(recyclerView);
        }
    }

    @Override
    public void onBottom(View itemView) {

    }

    @Override
    public void onScrollUp(View itemView) {

    }

    @Override
    public void onScrollDown(View itemView) {

    }
}
