/*
 * Binds the five child views of a ParentPackageItemView (name, status, exercise container, comment
 * area and bottom line) to its fields by resource id, and clears them in reset. inject stops with
 * IllegalStateException at the first id the finder cannot find and casts each view to its field's
 * type.
 */
package com.alvivel.axt.view.parent.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.view.comment.NewCommentLayoutView;

public class ParentPackageItemView$$ViewInjector {
  /**
   * Lookups follow field order, so a missing id part way through leaves the earlier fields
   * assigned and the rest unchanged. The casts to LinearLayout and NewCommentLayoutView throw
   * ClassCastException if the layout uses other classes for those ids.
   */
  public static void inject(ButterKnife.Finder finder, final ParentPackageItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.package_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231594' for field 'packageName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.packageName = (TextView) view;
    view = finder.findById(source, R.id.status_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231910' for field 'statusText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.statusText = (TextView) view;
    view = finder.findById(source, R.id.exercise_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231191' for field 'exerciseContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.exerciseContainer = (LinearLayout) view;
    view = finder.findById(source, R.id.comment_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231033' for field 'commentLayoutView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.commentLayoutView = (NewCommentLayoutView) view;
    // This row binds its divider to the id bottom_line, while the other rows in this package use
    // the id line.
    view = finder.findById(source, R.id.bottom_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230846' for field 'bottomLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.bottomLine = view;
  }

  /**
   * Nulls all five fields; after this any setter on the target fails on a null field.
   */
  public static void reset(ParentPackageItemView target) {
    target.packageName = null;
    target.statusText = null;
    target.exerciseContainer = null;
    target.commentLayoutView = null;
    target.bottomLine = null;
  }
}
