/*
 * ListView adapter base that restores the scroll position after a data refresh. A row click
 * records the first visible position and its top offset before onListItemClick runs, and the
 * overridden notifyDataSetChanged reapplies them with setSelectionFromTop. clearRetainItemPosition
 * sets both to zero, so the next refresh scrolls to the top.
 */
package com.alvivel.axt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.alvivel.android.utils.widget.ViewUtil;

public abstract class RetainPositionAdapter<M> extends CommonBaseAdapter<M> {
    private int firstViewPosition;
    private int scrolledY;
    private ListView listView;

    protected RetainPositionAdapter(Class viewHolderClass, Context context, ListView listView) {
        super(viewHolderClass, context);
        this.listView = listView;
    }

    public void retainItemPositionInListView(){
        if (null == listView) {
            return;
        }

        // Example: if item 7 is first visible and scrolled 30px above the list top,
        // firstViewPosition becomes 7 and scrolledY becomes -30.
        this.firstViewPosition = listView.getFirstVisiblePosition();
        if (0 < listView.getChildCount()) {
            View firstVisibleChild = listView.getChildAt(0);
            this.scrolledY =  (null == firstVisibleChild) ? 0 : firstVisibleChild.getTop();
        }
    }

    public void clearRetainItemPosition(){
        this.firstViewPosition = 0;
        this.scrolledY = 0;
    }

    @Override
    public void onDrawItemView(View itemView,final M itemData) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks repeat clicks for 1000 ms before the position is recorded and the click
                // is dispatched.
                ViewUtil.preventViewMultipleClick(v,  1000);
                retainItemPositionInListView();
                onListItemClick(v, itemData);
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        // The base refresh runs first, so the new rows are in place before the saved selection is
        // applied.
        super.notifyDataSetChanged();

        if (null == listView) {
            return;
        }
        listView.setSelectionFromTop(this.firstViewPosition, this.scrolledY);
    }

    protected abstract void onListItemClick(View itemView, M itemData);

}
