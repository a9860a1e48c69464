/*
 * Spreads grid spacing so that every column of count items ends up the same width, using each
 * position's column index from the adapter's space-state list.
 */
package com.alvivel.axt.im.util;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.alvivel.axt.im.view.ChatFileAdapter;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;
    private int count;
    private ChatFileAdapter chatFileAdapter;

    public SpaceItemDecoration(int count, int space, ChatFileAdapter chatFileAdapter) {
        this.count = count;
        this.mSpace = space;
        this.chatFileAdapter = chatFileAdapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildPosition(view);
        Integer spaceState = chatFileAdapter.getSpaceState().get(pos);
        // A negative state leaves the item with no offsets at all.
        if (spaceState < 0) {
            return;
        }
        // Example with count 3 and space 30: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, column 2 gets 20 and 0. Each item gives up 20 pixels, so the columns stay equal.
        outRect.left = mSpace * spaceState / count;
        outRect.right = mSpace * (count - spaceState - 1) / count;
        outRect.bottom = mSpace;
    }
}
