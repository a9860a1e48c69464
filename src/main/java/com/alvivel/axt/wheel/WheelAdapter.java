package com.alvivel.axt.wheel;

/**
 * The adapter for components
 */
@Deprecated
public interface WheelAdapter {

    String getItem(int index);

    int getItemsCount();

    int getMaximumLength();
}
