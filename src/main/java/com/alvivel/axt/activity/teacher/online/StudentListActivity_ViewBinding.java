/*
 * Looks up the recycler view of a StudentListActivity by id, stores it in the activity's field,
 * and nulls that field again on unbind.
 */
package com.alvivel.axt.activity.teacher.online;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public class StudentListActivity_ViewBinding implements Unbinder {
  private StudentListActivity target;

  public StudentListActivity_ViewBinding(StudentListActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StudentListActivity_ViewBinding(StudentListActivity target, View source) {
    this.target = target;

    target.mAlo7RecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mAlo7RecyclerView'", Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlo7RecyclerView = null;
  }
}
