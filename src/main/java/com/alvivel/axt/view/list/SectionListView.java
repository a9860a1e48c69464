package com.alvivel.axt.view.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List that shows a {@link SectionListAdapter}: the linked items grouped under a header row per
 * section. Positions (for example for setSelectionFromTop) count the header rows too.
 */
public class SectionListView extends ListView {

    public SectionListView(Context context) {
        super(context);
    }

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
