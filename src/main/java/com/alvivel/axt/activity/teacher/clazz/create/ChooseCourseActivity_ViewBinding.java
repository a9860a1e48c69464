/*
 * Binds ChooseCourseActivity's course ListView from a root view and clears that one field on
 * unbind; no clicks are routed.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ChooseCourseActivity_ViewBinding implements Unbinder {
  private ChooseCourseActivity target;

  public ChooseCourseActivity_ViewBinding(ChooseCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, not only the window decor, so the layout just needs course_list
   * somewhere beneath source.
   */
  public ChooseCourseActivity_ViewBinding(ChooseCourseActivity target, View source) {
    this.target = target;

    target.courseListView = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'courseListView'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseListView = null;
  }
}
