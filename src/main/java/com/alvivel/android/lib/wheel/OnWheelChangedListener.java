package com.alvivel.android.lib.wheel;

/**
 * Wheel changed listener interface
 * <p>
 * The onChanged() method is called whenever current wheel positioned is changed
 * Wheel view calls onChanged() method when new wheel value is set or its value is scrolled by user
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
