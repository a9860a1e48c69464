package com.alvivel.axt.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel items adapter interface.
 */
public interface WheelViewAdapter {

    /**
     * @return the view for the item at the given index
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * @return the view for an empty item
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    // Register DataSetObserver
    void registerDataSetObserver(DataSetObserver observer);

    // Unregister DataSetObserver
    void unregisterDataSetObserver(DataSetObserver observer);

}
