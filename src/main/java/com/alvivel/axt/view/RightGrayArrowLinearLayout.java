/*
 * A linear layout that appends a gray right-arrow after its XML-declared children and lets callers
 * show, hide or remove that arrow. The two-argument constructor applies the
 * RightGrayArrowLinearLayoutStyle theme attribute as the default style.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.R;

public class RightGrayArrowLinearLayout extends BaseLinearLayoutView {

  private View greyArrow;

  public RightGrayArrowLinearLayout(Context context) {
    this(context, null);
  }

  public RightGrayArrowLinearLayout(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.RightGrayArrowLinearLayoutStyle);
  }

  public RightGrayArrowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.widget_right_gray_arrow_linear_layout, this);
    greyArrow = contentView.findViewById(R.id.right_grey_arrow);
  }

  /**
   * GONE also frees the arrow's layout space, which VISIBLE restores.
   */
  public void removeGreyArrow(){
      greyArrow.setVisibility(View.GONE);
  }

  public void displayGreyArrow(){
    greyArrow.setVisibility(View.VISIBLE);
  }

  public void hideGreyArrow() {
    ViewUtil.setInVisible(greyArrow);
  }
}
