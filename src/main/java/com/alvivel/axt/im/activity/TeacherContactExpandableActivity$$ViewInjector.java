/*
 * Adds one binding to the base contact screen's binding for TeacherContactExpandableActivity.
 * After the base inject, it requires the search view, throwing IllegalStateException if absent,
 * and routes its clicks to searchBarOnClick. reset only delegates to the base, because no field is
 * stored here.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

public class TeacherContactExpandableActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.TeacherContactExpandableActivity target, Object source) {
    BaseContactExpandableActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, 2131231816);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231816' for method 'searchBarOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The listener ignores the clicked view.
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.searchBarOnClick();
        }
      });
  }

  public static void reset(com.alvivel.axt.im.activity.TeacherContactExpandableActivity target) {
    BaseContactExpandableActivity$$ViewInjector.reset(target);
  }
}
