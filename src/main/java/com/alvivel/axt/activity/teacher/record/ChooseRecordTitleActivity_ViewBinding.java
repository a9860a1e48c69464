/*
 * Finds the ListView with id course_schedule_list in a ChooseRecordTitleActivity's view tree,
 * stores it in courseScheduleList, and nulls that field on unbind.
 */
package com.alvivel.axt.activity.teacher.record;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ChooseRecordTitleActivity_ViewBinding implements Unbinder {
  private ChooseRecordTitleActivity target;

  public ChooseRecordTitleActivity_ViewBinding(ChooseRecordTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseRecordTitleActivity_ViewBinding(ChooseRecordTitleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the view is missing or has
    // another type, so the layout must contain this list.
    target.courseScheduleList = Utils.findRequiredViewAsType(source, R.id.course_schedule_list, "field 'courseScheduleList'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseRecordTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseScheduleList = null;
  }
}
