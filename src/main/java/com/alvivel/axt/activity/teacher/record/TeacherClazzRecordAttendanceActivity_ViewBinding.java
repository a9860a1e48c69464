/*
 * Looks up the attend_list and no_student_icon_layout LinearLayouts in a
 * TeacherClazzRecordAttendanceActivity's view tree, stores them in attendList and
 * no_student_icon_layout, and nulls both on unbind.
 */
package com.alvivel.axt.activity.teacher.record;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class TeacherClazzRecordAttendanceActivity_ViewBinding implements Unbinder {
  private TeacherClazzRecordAttendanceActivity target;

  public TeacherClazzRecordAttendanceActivity_ViewBinding(TeacherClazzRecordAttendanceActivity target) {
    // When only the activity is given, lookup starts at the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherClazzRecordAttendanceActivity_ViewBinding(TeacherClazzRecordAttendanceActivity target, View source) {
    this.target = target;

    target.attendList = Utils.findRequiredViewAsType(source, R.id.attend_list, "field 'attendList'", LinearLayout.class);
    target.no_student_icon_layout = Utils.findRequiredViewAsType(source, R.id.no_student_icon_layout, "field 'no_student_icon_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TeacherClazzRecordAttendanceActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attendList = null;
    target.no_student_icon_layout = null;
  }
}
