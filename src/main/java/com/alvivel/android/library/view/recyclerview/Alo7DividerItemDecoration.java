/*
 * Reads the theme's listDivider drawable once. getItemOffsets reserves room after each qualifying
 * item, and onDraw paints the divider into that room; both use hasDividerAfter, so the reserved
 * space and the drawing match. An orientation equal to LinearLayoutManager.VERTICAL gives
 * horizontal lines below items; any other value gives vertical lines to the right of items.
 */
package com.alvivel.android.library.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider between the items of a linear list; after the last item only
 * when drawLastDivider is true.
 */
public class Alo7DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    private final boolean drawLastDivider;

    public Alo7DividerItemDecoration(Context context, int orientation, boolean drawLastDivider) {
        // Looked up against the context's theme; recycle must come after the drawable has been
        // read.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        // Null when the theme sets no divider; in that case no space is reserved and nothing is
        // drawn.
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        this.drawLastDivider = drawLastDivider;
    }

    private boolean hasDividerAfter(View child, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(child);
        // Views being removed, or not yet bound, have NO_POSITION and get no divider. Example with
        // 5 items: positions 0 to 3 qualify, and position 4 qualifies only with drawLastDivider.
        return position != RecyclerView.NO_POSITION && (drawLastDivider || position < state.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || !hasDividerAfter(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDividerAfter(child, parent, state)) {
                continue;
            }
            // The cast holds because RecyclerView gives its children RecyclerView.LayoutParams.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts just past the child's bottom margin, in the gap that getItemOffsets
                // added, and spans the parent's width minus its horizontal padding.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            } else {
                // The same placement turned sideways: just past the right margin, spanning the
                // parent's height minus its vertical padding.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(),
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
