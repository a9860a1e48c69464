/*
 * Binds the views of a RankItemView. inject asks the finder for five ids in the given source,
 * casts each view it finds and stores it in a field of the target. reset sets the same five fields
 * back to null.
 */
package com.alvivel.axt.view.parent.homework;

import android.view.View;

public class RankItemView$$ViewInjector {
  /**
   * Fields are filled one at a time in the order below. If a lookup returns null, an
   * IllegalStateException naming the field is thrown at once, so fields assigned before the
   * missing view stay set and later ones stay untouched.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final com.alvivel.axt.view.parent.homework.RankItemView target, Object source) {
    View view;
    view = finder.findById(source, 2131231709);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231709' for field 'rankLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view found under this id is not a RelativeLayout.
    // The same holds for each cast below.
    target.rankLayout = (android.widget.RelativeLayout) view;
    view = finder.findById(source, 2131231707);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231707' for field 'rank' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rank = (android.widget.TextView) view;
    view = finder.findById(source, 2131231944);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231944' for field 'rankSuffixText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rankSuffixText = (android.widget.TextView) view;
    view = finder.findById(source, 2131231925);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231925' for field 'studentName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.studentName = (android.widget.TextView) view;
    view = finder.findById(source, 2131231915);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231915' for field 'studentAvatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.studentAvatar = (android.widget.ImageView) view;
  }

  /**
   * Only drops the target's references to the five views. The views themselves are not changed or
   * detached.
   */
  public static void reset(com.alvivel.axt.view.parent.homework.RankItemView target) {
    target.rankLayout = null;
    target.rank = null;
    target.rankSuffixText = null;
    target.studentName = null;
    target.studentAvatar = null;
  }
}
