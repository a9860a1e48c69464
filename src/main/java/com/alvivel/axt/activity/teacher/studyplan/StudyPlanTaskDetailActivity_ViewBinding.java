/*
 * Finds the unit_task_recycler_view widget as an Alo7RecyclerView, stores it in the activity's
 * unitTaskRecyclerView field, and clears that field on unbind. The lookup throws if the id is
 * missing from the layout or holds another view type.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public class StudyPlanTaskDetailActivity_ViewBinding implements Unbinder {
  private StudyPlanTaskDetailActivity target;

  public StudyPlanTaskDetailActivity_ViewBinding(StudyPlanTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyPlanTaskDetailActivity_ViewBinding(StudyPlanTaskDetailActivity target, View source) {
    this.target = target;

    target.unitTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.unit_task_recycler_view, "field 'unitTaskRecyclerView'", Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes any later unbind call throw, which guards against a double
    // release.
    StudyPlanTaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitTaskRecyclerView = null;
  }
}
