/*
 * Binds the eight child views of an ObjectivePackageItemViewWithVoice, including the voice player,
 * the voice-and-score row and the comment area, to its fields by resource id, and clears them
 * again. inject looks up each id in the source through the ButterKnife finder, stops with
 * IllegalStateException at the first missing id, and casts each view to its field's type. reset
 * nulls the same eight fields so the target keeps no references to the inflated views.
 */
package com.alvivel.axt.view.parent.homework;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CustomRatingBar;
import com.alvivel.axt.view.PlayerButton;
import com.alvivel.axt.view.comment.NewCommentLayoutView;

public class ObjectivePackageItemViewWithVoice$$ViewInjector {
  /**
   * Lookups run in field order: package name, subtitle, voice player, rating bar, status text,
   * voice-and-score row, comment layout, divider. A failure leaves the fields already assigned set
   * and the rest untouched. The casts to PlayerButton, RelativeLayout and NewCommentLayoutView
   * throw ClassCastException if the layout uses other classes for those ids.
   */
  public static void inject(ButterKnife.Finder finder, final ObjectivePackageItemViewWithVoice target, Object source) {
    View view;
    view = finder.findById(source, R.id.package_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231594' for field 'packageName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.packageName = (TextView) view;
    view = finder.findById(source, R.id.sub_title);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231938' for field 'subTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subTitle = (TextView) view;
    view = finder.findById(source, R.id.voice_player);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232261' for field 'voicePlayer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.voicePlayer = (PlayerButton) view;
    view = finder.findById(source, R.id.rating_bar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231711' for field 'ratingBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.ratingBar = (CustomRatingBar) view;
    view = finder.findById(source, R.id.status_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231910' for field 'statusText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statusText = (TextView) view;
    view = finder.findById(source, R.id.voice_and_score_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232249' for field 'voiceAndScoreLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.voiceAndScoreLayout = (RelativeLayout) view;
    view = finder.findById(source, R.id.comment_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231033' for field 'commentLayoutView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commentLayoutView = (NewCommentLayoutView) view;
    view = finder.findById(source, R.id.line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231440' for field 'line' was not found. If this view is optional add '@Optional' annotation.");
    }
    // line is stored as a plain View, so any view carrying that id is accepted without a cast.
    target.line = view;
  }

  /**
   * After reset, setData on the target fails at its first field access, so it must not be called
   * again until inject has run.
   */
  public static void reset(ObjectivePackageItemViewWithVoice target) {
    target.packageName = null;
    target.subTitle = null;
    target.voicePlayer = null;
    target.ratingBar = null;
    target.statusText = null;
    target.voiceAndScoreLayout = null;
    target.commentLayoutView = null;
    target.line = null;
  }
}
