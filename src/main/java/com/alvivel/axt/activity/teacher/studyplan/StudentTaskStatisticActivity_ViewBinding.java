/*
 * Looks up three Alo7RecyclerView widgets (rv_top_title, rv_left_title and rv_form) under the
 * given root and writes them into the activity's fields. unbind nulls those fields. Each lookup
 * throws if its id is absent or the view is not an Alo7RecyclerView, so the layout must hold all
 * three. Binding adds no listeners, so there is nothing to detach.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public class StudentTaskStatisticActivity_ViewBinding implements Unbinder {
  private StudentTaskStatisticActivity target;

  public StudentTaskStatisticActivity_ViewBinding(StudentTaskStatisticActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudentTaskStatisticActivity_ViewBinding(StudentTaskStatisticActivity target, View source) {
    this.target = target;

    target.rvTopTitle = Utils.findRequiredViewAsType(source, R.id.rv_top_title, "field 'rvTopTitle'", Alo7RecyclerView.class);
    target.rvLeftTitle = Utils.findRequiredViewAsType(source, R.id.rv_left_title, "field 'rvLeftTitle'", Alo7RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_form, "field 'mRecyclerView'", Alo7RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the activity's views can still
    // be nulled. A repeated unbind then sees null and throws instead of touching the activity.
    StudentTaskStatisticActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopTitle = null;
    target.rvLeftTitle = null;
    target.mRecyclerView = null;
  }
}
