/*
 * Binds the rank-list screen's views to RankListActivity fields and wires its rules button. inject
 * first runs the MainFrameActivity binding, then looks up each id through the ButterKnife Finder.
 * It throws IllegalStateException when a required view is absent, and otherwise casts the view to
 * the field's type and stores it. Last, it attaches a click listener that forwards to
 * target.jumpToRuleActivity. reset mirrors this by running the parent reset and then nulling each
 * field, so the two methods must list the same fields.
 */
package com.alvivel.axt.activity.parent.homework;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.parent.homework.FinishRatingCorrectRatingBar;
import com.alvivel.axt.view.parent.homework.RankItemView;

public class RankListActivity$$ViewInjector {
  /**
   * Finder lets the same lookup run against whatever source it is handed; target is final because
   * the anonymous click listener below captures it.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.homework.RankListActivity target, Object source) {
    // Binding the MainFrameActivity fields first means a missing base view fails before any of
    // this screen's views are looked up.
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.place_holder);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231655' for field 'placeHolder' was not found. If this view is optional add '@Optional' annotation.");
    }
    // placeHolder is kept as a plain View, so it needs no cast; every other field below is cast,
    // and a view of the wrong class under that id would fail with ClassCastException.
    target.placeHolder = view;
    view = finder.findById(source, R.id.medal_image);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231490' for field 'medalImage' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.medalImage = (ImageView) view;
    view = finder.findById(source, R.id.my_rank_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231529' for field 'myRankLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.myRankLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.my_rank);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231528' for field 'myRank' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.myRank = (TextView) view;
    view = finder.findById(source, R.id.rank_list_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231710' for field 'rankListText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rankListText = (TextView) view;
    view = finder.findById(source, R.id.finish_and_correct_rating_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231229' for field 'finishRatingCorrectRatingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.finishRatingCorrectRatingBar = (FinishRatingCorrectRatingBar) view;
    view = finder.findById(source, R.id.first_rank_item);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231243' for field 'firstRankItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.firstRankItem = (RankItemView) view;
    view = finder.findById(source, R.id.second_rank_item);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231833' for field 'secondRankItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.secondRankItem = (RankItemView) view;
    view = finder.findById(source, R.id.third_rank_item);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232000' for field 'thirdRankItem' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.thirdRankItem = (RankItemView) view;
    // This view is looked up only to receive the click listener and is not stored in a field,
    // which is why reset has nothing to clear for it.
    view = finder.findById(source, R.id.lib_title_right_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231436' for method 'jumpToRuleActivity' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each click hands the clicked view to jumpToRuleActivity, which passes it to
    // preventViewMultipleClick before opening the rules screen.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View clickedView
        ) {
          target.jumpToRuleActivity(clickedView);
        }
      });
  }

  public static void reset(com.alvivel.axt.activity.parent.homework.RankListActivity target) {
    // Parent fields are cleared first, then this screen's nine view fields; the click listener set
    // in inject stays on its view.
    MainFrameActivity$$ViewInjector.reset(target);
    target.placeHolder = null;
    target.medalImage = null;
    target.myRankLayout = null;
    target.myRank = null;
    target.rankListText = null;
    target.finishRatingCorrectRatingBar = null;
    target.firstRankItem = null;
    target.secondRankItem = null;
    target.thirdRankItem = null;
  }
}
