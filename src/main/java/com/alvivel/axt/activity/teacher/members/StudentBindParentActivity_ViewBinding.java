/*
 * Binds the student-bind-parent activity's ListView by id from one root view; unbind nulls it and
 * rejects a second call.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class StudentBindParentActivity_ViewBinding implements Unbinder {

  private StudentBindParentActivity target;

  /**
   * Uses the decor view as root, so the content view must be set before this runs.
   */
  public StudentBindParentActivity_ViewBinding(StudentBindParentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws IllegalStateException if the id is missing or the view is not a ListView.
   */
  public StudentBindParentActivity_ViewBinding(StudentBindParentActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.parent_list, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled first, so unbind works only once.
    StudentBindParentActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listView = null;
  }
}
