/*
 * Receives the index, 0 to 2, of the tab that BottomTabView has just selected.
 */
package com.alvivel.axt.view;

public interface BottomTabClickerCallback {
    void clickItem(int itemIndex);
}
