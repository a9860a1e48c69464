/*
 * Wraps a ListView that it creates itself and that fills the frame with its scroll bar hidden. The
 * adapter and scroll listener are passed on to that list, and getListView exposes it for anything
 * else.
 */
package com.alvivel.axt.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A ListView fed by a SectionAdapter: sections with their header rows, as in the class status and
 * member lists.
 */
public class HeaderListView extends FrameLayout {
    private final ListView listView;

    public HeaderListView(Context context) {
        this(context, null);
    }

    public HeaderListView(Context context, AttributeSet attrs) {
        // The list is added in the constructor, so any children declared in the layout XML are
        // added after it and drawn over it.
        super(context, attrs);
        listView = new ListView(context);
        listView.setVerticalScrollBarEnabled(false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(SectionAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        listView.setOnScrollListener(listener);
    }

    public ListView getListView() {
        return listView;
    }
}
