/*
 * Binds the teacher and student grid views of ClazzMemberActivity into its fields by resource id,
 * and clears them again on reset. Both inject and reset run the MainFrameActivity binding first,
 * so the inherited title-bar fields are handled before these two grids.
 */
package com.alvivel.axt.activity.parent.my;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.MyGridView;

public class ClazzMemberActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.my.ClazzMemberActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.clazz_member_teacher_gridlayout);
    // A missing view fails at once with IllegalStateException rather than leaving a null field,
    // which onCreate would hit when it calls setAdapter.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230986' for field 'clazz_member_teacher_layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazz_member_teacher_layout = (MyGridView) view;

    view = finder.findById(source, R.id.clazz_member_student_gridlayout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230985' for field 'clazz_member_student_layout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazz_member_student_layout = (MyGridView) view;
  }

  /**
   * Clearing the fields drops the references to the grid views, in the same order inject used to
   * set them.
   */
  public static void reset(com.alvivel.axt.activity.parent.my.ClazzMemberActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);

    target.clazz_member_teacher_layout = null;
    target.clazz_member_student_layout = null;
  }
}
