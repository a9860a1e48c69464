/*
 * Wires a FinishRatingCorrectRatingBar to its two rating bars and their number labels. inject
 * looks each id up in the source through the finder, throws IllegalStateException naming the field
 * when one is missing, and otherwise assigns the cast view. reset nulls all four fields.
 */
package com.alvivel.axt.view.parent.homework;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CustomRatingBar;
import com.alvivel.axt.view.RatingBarOfVerticalLine;

public class FinishRatingCorrectRatingBar$$ViewInjector {
  /**
   * Order is finishRateBar, finishRateText, correctRateBar, correctRateText. A missing view stops
   * injection and leaves the later fields as they were.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.view.parent.homework.FinishRatingCorrectRatingBar target, Object source) {
    View view;
    view = finder.findById(source, R.id.finish_rate_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231232' for field 'finishRateBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishRateBar = (RatingBarOfVerticalLine) view;
    view = finder.findById(source, R.id.finish_rate_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231234' for field 'finishRateText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishRateText = (TextView) view;
    view = finder.findById(source, R.id.correct_rate_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231079' for field 'correctRateBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The correct-rate view must be a CustomRatingBar, and the finish-rate view a
    // RatingBarOfVerticalLine; a mismatch throws ClassCastException.
    target.correctRateBar = (CustomRatingBar) view;
    view = finder.findById(source, R.id.correct_rate_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231080' for field 'correctRateText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.correctRateText = (TextView) view;
  }

  /**
   * Drops the target's references to all four views.
   */
  public static void reset(com.alvivel.axt.view.parent.homework.FinishRatingCorrectRatingBar target) {
    target.finishRateBar = null;
    target.finishRateText = null;
    target.correctRateBar = null;
    target.correctRateText = null;
  }
}
