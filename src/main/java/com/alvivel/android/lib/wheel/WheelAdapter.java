package com.alvivel.android.lib.wheel;

/**
 * Interface for wheel adapter
 */
public interface WheelAdapter {

    /**
     * Gets text item by index.
     *
     * @param index the item index
     * @return the item or null
     */
    String getItem(int index);

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets maximum length of text item
     *
     * @return the maximum length of text item
     */
    int getMaximumLength();
}
