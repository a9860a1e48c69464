package com.alvivel.axt.wheel;

/**
 * Wheel changed listener interface.
 */
public interface OnWheelChangedListener {

    // Call when item is changed.
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
