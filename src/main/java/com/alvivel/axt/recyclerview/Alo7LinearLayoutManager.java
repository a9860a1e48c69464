/*
 * A LinearLayoutManager whose scrolling can be switched off per axis at runtime. Each canScroll
 * check needs both the base manager's orientation-based answer and the matching flag, so turning a
 * flag on never lets a vertical list scroll horizontally. Both flags start true, and
 * toggleScrollEnabled sets both at once.
 */
package com.alvivel.axt.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class Alo7LinearLayoutManager extends LinearLayoutManager {

  protected boolean horizontalScrollEnabled = true;
  protected boolean verticalScrollEnabled = true;

  public Alo7LinearLayoutManager(Context context) {
    this(context, VERTICAL, false);
  }

  public Alo7LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  @Override
  public boolean canScrollHorizontally() {
    return super.canScrollHorizontally() && horizontalScrollEnabled;
  }

  @Override
  public boolean canScrollVertically() {
    return super.canScrollVertically() && verticalScrollEnabled;
  }

  public void toggleScrollEnabled(boolean enable) {
    horizontalScrollEnabled = enable;
    verticalScrollEnabled = enable;
  }
  public void toggleHorizontalScrollEnabled(boolean enable) {
    horizontalScrollEnabled = enable;
  }
  public void toggleVerticalScrollEnabled(boolean enable) {
    verticalScrollEnabled = enable;
  }
}
