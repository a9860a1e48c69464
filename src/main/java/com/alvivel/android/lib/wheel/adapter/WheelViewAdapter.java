package com.alvivel.android.lib.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelView adapter interface
 * <p>
 * getItem(int index, View convertView, ViewGroup parent) is called the same way as getView(int, View, ViewGroup) method of {@link android.widget.Adapter}.
 */
public interface WheelViewAdapter {
    /**
     * Get the number of items in the adapter
     *
     * @return count of items
     */
    int getItemsCount();

    /**
     * Get a view for item at position
     *
     * @param index       item index
     * @param convertView the old view to reuse, if possible. You should check that this view is non-null and of an appropriate type before
     *                    using. If it is not possible to convert this view to display the correct data, this method can create a new view.
     *
     * @param parent The parent that this view will eventually be attached to.
     * @return the wheel item view or <code>null</code>
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Get empty view that represent the border outside the wheel (when you scroll the wheel so that some items are invisible)
     *
     * @param convertView the old view to reuse, if possible. You should check that this view is non-null and of an appropriate type before
     *                    using. If it is not possible to convert this view to display the correct data, this method can create a new view.
     *
     * @param parent The parent that this view will eventually be attached to.
     * @return the empty view or <code>null</code>
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
