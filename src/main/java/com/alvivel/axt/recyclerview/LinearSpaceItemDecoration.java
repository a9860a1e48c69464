/*
 * Adds spacing before each item of a linear list along the chosen axis, and optionally after the
 * last item, while leaving a set number of leading header positions with no leading space.
 * getItemOffsets classifies each item by its adapter position as header, last, first after the
 * headers, or body. It sets only the leading side (top or left), plus the trailing side for the
 * last item.
 */
package com.alvivel.axt.recyclerview;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SpaceItemDecoration
 */
public class LinearSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    @IntDef({HORIZONTAL, VERTICAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }

    private int spacing;
    private int headerCount;
    /**
     * When false, the first non-header item gets no leading space and the last item gets no
     * trailing space.
     */
    private boolean includeEdge;
    @Orientation
    private int orientation;

    public LinearSpaceItemDecoration(int spacing) {
        this(spacing, true);
    }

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

    /**
     * Has to match the adapter's header count, since positions below it get no spacing.
     */
    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int totalCount = parent.getAdapter().getItemCount();


        // The order of the checks decides overlaps: a lone non-header item is also the last one,
        // so it gets leading spacing even when includeEdge is false. For example, with headerCount
        // 1, 5 items, spacing 8 and includeEdge true, position 0 gets 0, positions 1 to 3 get top
        // 8, and position 4 gets top 8 and bottom 8.
        if (position < headerCount) {
            //header
            if (orientation == VERTICAL) {
                outRect.top = 0;
            } else {
                outRect.left = 0;
            }
        } else if (position == totalCount - 1) {
            //last
            if (orientation == VERTICAL) {
                outRect.top = spacing;
                outRect.bottom = includeEdge ? spacing : 0;
            } else {
                outRect.left = spacing;
                outRect.right = includeEdge ? spacing : 0;
            }
        } else if (position == headerCount) {
            //first
            if (orientation == VERTICAL) {
                outRect.top = includeEdge ? spacing : 0;
            } else {
                outRect.left = includeEdge ? spacing : 0;
            }
        } else {
            //body
            if (orientation == VERTICAL) {
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }
    }
}
