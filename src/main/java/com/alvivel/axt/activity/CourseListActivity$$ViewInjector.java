/*
 * Binds the three views that CourseListActivity declares with @InjectView, and clears them again.
 * inject looks up each id through the ButterKnife finder on the given source, casts the view to
 * the field's type and assigns it to the target. None of the three is marked optional, so a
 * missing view throws IllegalStateException naming the field.
 */
package com.alvivel.axt.activity;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class CourseListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.CourseListActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.recycler_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231739" + "' for field 'recyclerView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.recyclerView = (RecyclerView)view;
    view = finder.findById(source, R.id.back_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131230823" + "' for field 'backView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.backView = view;
    view = finder.findById(source, R.id.group);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + "2131231281" + "' for field 'emptyGroup' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.emptyGroup = (Group)view;
  }

  /**
   * Nulls the same three fields so the activity no longer holds the views.
   */
  public static void reset(com.alvivel.axt.activity.CourseListActivity target) {
    target.recyclerView = null;
    target.backView = null;
    target.emptyGroup = null;
  }
}
