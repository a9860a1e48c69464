package com.alvivel.android.library.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ItemDecoration implementation that applies an offset to each grid item in the
 * view.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    /**
     * This many leading adapter positions are headers. They get no offsets and are left out of
     * column counting.
     */
    private int headerCount;

    /**
     * Default constructor
     *
     * @param spanCount   number of columns of grid
     * @param spacing     space between items
     * @param includeEdge if edge space is need
     */
    public GridSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerCount; // item position
        if(position >= 0) {
            // Columns are counted from the first non-header item, so headers must fill whole rows
            // for this to line up.
            int column = position % spanCount; // item column
            if (includeEdge) {
                // Each column's left and right offsets add up to the same total, so all cells get
                // the same width. For example, with spanCount 3 and spacing 30, the columns get
                // left/right of 30/10, 20/20 and 10/30. Each sums to 40, and neighbouring gaps are
                // 10+20=30.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 3 and spacing 30 give 0/20, 10/10 and 20/0. The outer
                // sides stay flush and inner gaps are 30.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }else{
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }

}
