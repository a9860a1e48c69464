/*
 * Binds the unit-list screen's single recycler view into the activity on top of the shared frame
 * bindings, and clears it again in unbind. unbind may run only once.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.view.View;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public class StudyPlanUnitListActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private StudyPlanUnitListActivity target;

  public StudyPlanUnitListActivity_ViewBinding(StudyPlanUnitListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyPlanUnitListActivity_ViewBinding(StudyPlanUnitListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.recycler_view is missing or is not an Alo7RecyclerView, so the field is never
    // left null after construction.
    target.mAlo7RecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mAlo7RecyclerView'", Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudyPlanUnitListActivity target = this.target;
    // Throws on a second unbind, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlo7RecyclerView = null;

    super.unbind();
  }
}
