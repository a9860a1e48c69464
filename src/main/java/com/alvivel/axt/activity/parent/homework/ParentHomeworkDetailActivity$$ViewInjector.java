/*
 * Binds the homework detail screen's views to its fields, connects two click handlers, and can
 * later clear those fields. inject defers to the MainFrameActivity binder for inherited views. For
 * each id it then fetches the view through the finder, throws an IllegalStateException naming the
 * field or method when the view is missing, and casts it to the declared widget type. reset runs
 * the parent reset first and then nulls the eight fields set here.
 */
package com.alvivel.axt.activity.parent.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class ParentHomeworkDetailActivity$$ViewInjector {
  /**
   * Every id here is required; a layout missing one stops binding at the first absent id, and the
   * fields after it stay unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.homework.ParentHomeworkDetailActivity target, Object source) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.urge_tip);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.urge_tip
          + "' for field 'urgeTip' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.urgeTip = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.do_homework_in_pc_tip);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.do_homework_in_pc_tip
          + "' for field 'doHomeworkInPcTip' and method 'onHowToStudyOnlineTipClick' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    // The PC tip is both a field and a click target, so the same view receives the cast and the
    // listener; that is why its error message names both the field and the method.
    target.doHomeworkInPcTip = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Forwards the tapped view, which the handler uses to block repeated taps before it
          // opens the study-online guide.
          target.onHowToStudyOnlineTipClick(p0);
        }
      });
    view = finder.findById(source, R.id.main_scroll_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.main_scroll_view
          + "' for field 'mainScrollView' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.mainScrollView = (android.widget.ScrollView) view;
    view = finder.findById(source, R.id.finish_and_correct_rating_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.finish_and_correct_rating_bar
          + "' for field 'finishRatingCorrectRatingBar' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    // A custom rating bar; the cast fails if the layout puts another view class under this id.
    target.finishRatingCorrectRatingBar = (com.alvivel.axt.view.parent.homework.FinishRatingCorrectRatingBar) view;
    view = finder.findById(source, R.id.pg_results_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.pg_results_layout
          + "' for field 'pgResultsLayout' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.pgResultsLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.extend_unit_results_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.extend_unit_results_layout
          + "' for field 'extendUnitResultsLayout' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.extendUnitResultsLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.fav_tips);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.fav_tips
          + "' for field 'favTips' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.favTips = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.fav_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.fav_text
          + "' for field 'favText' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.favText = (android.widget.TextView) view;
    // This view gets only a click listener and no field here; the activity shows it through the
    // inherited lib_title_right_layout field.
    view = finder.findById(source, R.id.lib_title_right_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.lib_title_right_layout
          + "' for method 'jumpToRankingActivity' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.jumpToRankingActivity(p0);
        }
      });
  }

  public static void reset(com.alvivel.axt.activity.parent.homework.ParentHomeworkDetailActivity target) {
    // Parent fields are cleared first, as in inject; the two click listeners remain on their
    // views.
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
    target.urgeTip = null;
    target.doHomeworkInPcTip = null;
    target.mainScrollView = null;
    target.finishRatingCorrectRatingBar = null;
    target.pgResultsLayout = null;
    target.extendUnitResultsLayout = null;
    target.favTips = null;
    target.favText = null;
  }
}
