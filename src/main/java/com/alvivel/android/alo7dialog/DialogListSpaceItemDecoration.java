/*
 * Adds space before each list item along one axis, and can add space at both outer edges. Leading
 * header items get no leading space. For example, with spacing 8, edges on, no headers and 3
 * items, the tops are 8, 8 and 8 and the last item's bottom is 8. With edges off, the first top
 * and the last bottom become 0, so space falls only between items.
 */
package com.alvivel.android.alo7dialog;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class DialogListSpaceItemDecoration extends RecyclerView.ItemDecoration {

    @IntDef({VERTICAL, HORIZONTAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }

    public static final int VERTICAL = LinearLayout.VERTICAL;
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;

    /**
     * Set to VERTICAL or HORIZONTAL. It picks whether top and bottom or left and right offsets are
     * written.
     */
    private @Orientation
    int orientation;
    private int spacing;
    private boolean includeEdge;
    private int headerCount;

    /**
     * Alo7Dialog uses this form: edge spacing on, no headers and vertical orientation.
     */
    public DialogListSpaceItemDecoration(int spacing) {
        this(spacing, true);
    }

    public DialogListSpaceItemDecoration(int spacing, boolean includeEdge) {
        this(spacing, includeEdge, 0);
    }

    public DialogListSpaceItemDecoration(int spacing, boolean includeEdge, int headerCount) {
        this(spacing, includeEdge, headerCount, VERTICAL);
    }

    public DialogListSpaceItemDecoration(int spacing, boolean includeEdge, int headerCount, @Orientation int orientation) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    /**
     * 当有Header的时候可以使用
     *
     * @param headerCount 大于0 则表示有header，否则没有
     */
    public void setHeaderCount(int headerCount) {
        // The new count only takes effect the next time item offsets are worked out.
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int curIndex = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // The last-item check comes before the first-non-header check. So a lone non-header item
        // that is both first and last gets leading and trailing space from includeEdge alone.
        boolean isHeader = curIndex < headerCount;
        if (isHeader) {
            if (orientation == VERTICAL) {
                outRect.top = 0;
            } else {
                outRect.left = 0;
            }
        } else if (curIndex == itemCount - 1) {
            if (orientation == VERTICAL) {
                // When the last item is also the first non-header and includeEdge is false,
                // curIndex equals headerCount, so its leading space is 0 as well.
                outRect.top = includeEdge || curIndex != headerCount ? spacing : 0;
                outRect.bottom = includeEdge ? spacing : 0;
            } else {
                outRect.left = includeEdge || curIndex != headerCount ? spacing : 0;
                outRect.right = includeEdge ? spacing : 0;
            }
        } else if (curIndex == headerCount) {
            if (orientation == VERTICAL) {
                outRect.top = includeEdge ? spacing : 0;
            } else {
                outRect.left = includeEdge ? spacing : 0;
            }
        } else {
            if (orientation == VERTICAL) {
                outRect.top = spacing;
            } else {
                outRect.left = spacing;
            }
        }
    }
}
