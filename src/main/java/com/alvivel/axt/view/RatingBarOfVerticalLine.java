/*
 * Shows a RatingBar inflated from its own layout and sets its rating from an integer value scaled
 * down by ten.
 */
package com.alvivel.axt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.alvivel.axt.R;

public class RatingBarOfVerticalLine extends LinearLayout {
  private RatingBar ratingBarVerticalLine;

  public RatingBarOfVerticalLine(Context context) {
    this(context, null);
  }

  public RatingBarOfVerticalLine(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RatingBarOfVerticalLine(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    View view = LayoutInflater.from(context).inflate(R.layout.rating_bar_of_vertical_line, this);
    ratingBarVerticalLine = (RatingBar) view.findViewById(R.id.vertical_line_rating_bar);
  }

  public void setRatingByValue(int value){
    // Integer division truncates before the rating is set, so 35 gives 3 stars rather than 3.5,
    // and values below 10 give 0.
    ratingBarVerticalLine.setRating(value / 10);
  }
}
