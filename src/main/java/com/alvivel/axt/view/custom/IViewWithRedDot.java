/*
 * A contract for a view whose red dot marker can be shown or hidden.
 */
package com.alvivel.axt.view.custom;

public interface IViewWithRedDot {

    void showRedDot();

    void hideRedDot();
}
