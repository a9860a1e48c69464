/*
 * Keeps a ListView from jumping when its data changes after an item click. A click saves the first
 * visible position and the top offset of the first child, then calls the subclass hook. Every
 * notifyDataSetChanged reapplies whatever was last saved.
 */
package com.alvivel.android.lib.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.alvivel.android.lib.util.ViewUtil;

/**
 * only support the ListView
 * retain item position when itemView is clicked
 *
 */
public abstract class RetainPositionAdapter<M> extends CommonBaseAdapter<M> {

    private ListView listView;
    private int scrolledY;
    private int firstViewPosition;

    protected RetainPositionAdapter(Class clazz, Context context, ListView listView) {
        super(clazz, context);
        this.listView = listView;
    }

    public void retainItemPositionInListView() {
        if(listView != null) {
            firstViewPosition = listView.getFirstVisiblePosition();
            // With no children the old scrolledY is kept. Example: item 12 first visible with top
            // -40 is restored by setSelectionFromTop(12, -40), putting item 12 back 40 pixels
            // above the list's top.
            if(listView.getChildCount() > 0) {
                View firstView = listView.getChildAt(0);
                scrolledY = firstView != null ? firstView.getTop() : 0;
            }
        }
    }

    /**
     * After clearing, the next notifyDataSetChanged scrolls to position 0 with offset 0.
     */
    public void clearRetainItemPosition() {
        firstViewPosition = 0;
        scrolledY = 0;
    }

    /**
     * An override that drops this listener stops clicks from saving the position and from reaching
     * onListItemClick.
     */
    @Override
    public void onDrawItemView(View itemView, final M itemData) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtil.preventViewMultipleClick(v, 1000);
                retainItemPositionInListView();
                onListItemClick(v, itemData);
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if(listView != null) {
            listView.setSelectionFromTop(firstViewPosition, scrolledY);
        }
    }

    protected abstract void onListItemClick(View view, M item);
}
