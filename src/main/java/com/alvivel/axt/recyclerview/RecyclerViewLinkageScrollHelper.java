package com.alvivel.axt.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Links a table laid out as three lists: scrolling the form moves the top title row sideways and
 * the left title column up and down by the same distance.
 */
public class RecyclerViewLinkageScrollHelper {

    public static void connectRecyclerViews(RecyclerView form, final RecyclerView topTitle,
                                            final RecyclerView leftTitle) {
        form.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 && topTitle != null) {
                    topTitle.scrollBy(dx, 0);
                }
                if (dy != 0 && leftTitle != null) {
                    leftTitle.scrollBy(0, dy);
                }
            }
        });
    }
}
