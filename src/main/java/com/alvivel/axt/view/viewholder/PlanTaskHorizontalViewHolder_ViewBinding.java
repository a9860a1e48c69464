/*
 * Fills the itemHeader field of a PlanTaskHorizontalViewHolder with the TextView under
 * student_statistic_item_header, the same id that LessonStatisticHorizontalViewHolder binds, and
 * nulls it on unbind.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class PlanTaskHorizontalViewHolder_ViewBinding implements Unbinder {
  private PlanTaskHorizontalViewHolder target;

  public PlanTaskHorizontalViewHolder_ViewBinding(PlanTaskHorizontalViewHolder target, View source) {
    this.target = target;

    target.itemHeader = Utils
        .findRequiredViewAsType(source, R.id.student_statistic_item_header, "field 'itemHeader'",
            TextView.class);
  }

  @Override
  public void unbind() {
    PlanTaskHorizontalViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Once target is null, any further unbind call fails at the check above.
    this.target = null;

    target.itemHeader = null;
  }
}
