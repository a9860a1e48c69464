/*
 * Declares two boolean checks: whether content can currently be pulled down, and whether it can be
 * pulled up.
 */
package com.alvivel.axt.view.pulltorefresh;

public interface Pullable
{

	boolean canPullDown();

	boolean canPullUp();

}
