/*
 * Wires an ExtendUnitWithResultItemView to its six child views: the type icon, name, status text,
 * video container, bottom divider and comment layout. inject asks the finder for each id in the
 * source and throws IllegalStateException, naming the field, at the first one that is missing.
 * Otherwise it casts the view to the field's declared type and assigns it. reset nulls every field
 * so the target stops referencing its views.
 */
package com.alvivel.axt.view.parent.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.view.VisaIconView;
import com.alvivel.axt.view.comment.NewCommentLayoutView;

public class ExtendUnitWithResultItemView$$ViewInjector {
  /**
   * Assignment order is extendUnitIcon, extendUnitName, extendUnitResultStatus, videoViews,
   * bottomLine, commentLayoutView. A failure leaves every later field unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.view.parent.homework.ExtendUnitWithResultItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.extend_unit_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231204' for field 'extendUnitIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.extendUnitIcon = (VisaIconView) view;
    view = finder.findById(source, R.id.extend_unit_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231205' for field 'extendUnitName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.extendUnitName = (TextView) view;
    view = finder.findById(source, R.id.extend_unit_result_status);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231206' for field 'extendUnitResultStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.extendUnitResultStatus = (TextView) view;
    view = finder.findById(source, R.id.video_views);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232235' for field 'videoViews' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.videoViews = (LinearLayout) view;
    view = finder.findById(source, R.id.bottom_line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230846' for field 'bottomLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    // bottomLine is declared as a plain View, so any view type under bottom_line is accepted with
    // no cast.
    target.bottomLine = view;
    view = finder.findById(source, R.id.extend_unit_comment_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231202' for field 'commentLayoutView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The comment container must be a NewCommentLayoutView; any other view under this id throws
    // ClassCastException.
    target.commentLayoutView = (NewCommentLayoutView) view;
  }

  /**
   * Clears all six references; the views themselves are untouched.
   */
  public static void reset(com.alvivel.axt.view.parent.homework.ExtendUnitWithResultItemView target) {
    target.extendUnitIcon = null;
    target.extendUnitName = null;
    target.extendUnitResultStatus = null;
    target.videoViews = null;
    target.bottomLine = null;
    target.commentLayoutView = null;
  }
}
