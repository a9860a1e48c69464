package com.alvivel.axt.wheel;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {

    // Call when scrolling begins.
    void onScrollingStarted(WheelView wheel);

    // Call when scrolling ends.
    void onScrollingFinished(WheelView wheel);
}
