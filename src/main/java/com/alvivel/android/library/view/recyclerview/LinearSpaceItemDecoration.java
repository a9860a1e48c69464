/*
 * Adds spacing between items of a linear list, vertical or horizontal, by setting only each item's
 * leading edge (top or left) and the trailing edge of the last item. The first headerCount adapter
 * positions get no leading gap. includeEdge decides whether the first and last data items also get
 * spacing at the list's outer edges. Offsets are worked out from the adapter position and item
 * count on every layout pass.
 */
package com.alvivel.android.library.view.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ItemDecoration implementation that applies an offset to each item of a linear
 * list in the view.
 */
public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The Orientation annotation limits the orientation argument to these two values in source
     * checks.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    @IntDef({HORIZONTAL, VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation{}

    private int spacing;
    private boolean includeEdge;
    private int headerCount;
    private int orientation;

    /**
     * Default constructor
     *
     * @param spacing space between items
     */
    public LinearSpaceItemDecoration(int spacing) {
        // Defaults to edge spacing on, no headers and vertical layout.
        this(spacing, true);
    }


    /**
     * Default constructor
     *
     * @param spacing     space between items
     * @param includeEdge if edge space is need
     */
    public LinearSpaceItemDecoration(int spacing, boolean includeEdge) {
        this(spacing, includeEdge, 0);
    }

    public LinearSpaceItemDecoration(int spacing, boolean includeEdge, int headerCount) {
        this(spacing, includeEdge, headerCount, VERTICAL);
    }

    public LinearSpaceItemDecoration(int spacing, boolean includeEdge, int headerCount, @Orientation int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both values are read on each pass, so appending rows moves the trailing gap to the new
        // last item; getAdapter must not return null.
        int position = parent.getChildAdapterPosition(view); // item position
        int itemCount = parent.getAdapter().getItemCount();

        // Header rows get no leading gap, and so does a child with no adapter position (-1) when
        // headerCount is zero or more.
        if (position < headerCount) {
            if (orientation == VERTICAL) {
                outRect.top = 0;
            } else {
                outRect.left = 0;
            }

        } else if (position == itemCount - 1) {
            if (orientation == VERTICAL) {
                // This case is tested before the first-data case so that a lone data item gets
                // both gaps: with headerCount 1, itemCount 2 and includeEdge false, position 1
                // gets top 0 and bottom 0, and with includeEdge true both are spacing.
                outRect.top = (position == headerCount && !includeEdge) ? 0 : spacing;
                outRect.bottom = includeEdge ? spacing : 0;
            } else {
                outRect.left = (position == headerCount && !includeEdge) ? 0 : spacing;
                outRect.right = includeEdge ? spacing : 0;
            }

        } else if (position == headerCount) {
            if (orientation == VERTICAL) {
                // The first data item after the headers gets a leading gap only when the outer
                // edge is included.
                outRect.top = includeEdge ? spacing : 0;
            } else {
                outRect.left = includeEdge ? spacing : 0;
            }

        } else {
            if (orientation == VERTICAL) {
                // Middle items each get spacing above them, so with spacing 10 neighbours sit 10
                // apart.
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }
    }
}
