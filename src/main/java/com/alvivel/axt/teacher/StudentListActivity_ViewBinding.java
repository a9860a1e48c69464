/*
 * Connects StudentListActivity's recycler view field to the view with id recycler_view, and clears
 * that field again on unbind.
 */
package com.alvivel.axt.teacher;

import android.view.View;

import butterknife.internal.Utils;

import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public class StudentListActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private StudentListActivity target;

  public StudentListActivity_ViewBinding(StudentListActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StudentListActivity_ViewBinding(StudentListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mAlo7RecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mAlo7RecyclerView'", Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentListActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlo7RecyclerView = null;

    super.unbind();
  }
}
