/*
 * Fills the itemHeader field of a LessonStatisticHorizontalViewHolder with the TextView under
 * student_statistic_item_header and nulls it on unbind.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class LessonStatisticHorizontalViewHolder_ViewBinding implements Unbinder {
  private LessonStatisticHorizontalViewHolder target;

  /**
   * This two-argument form is the only constructor, so the caller supplies the root view that
   * holds the header id, and a missing id throws.
   */
  public LessonStatisticHorizontalViewHolder_ViewBinding(LessonStatisticHorizontalViewHolder target,
      View source) {
    this.target = target;

    target.itemHeader = Utils
        .findRequiredViewAsType(source, R.id.student_statistic_item_header, "field 'itemHeader'",
            TextView.class);
  }

  @Override
  public void unbind() {
    LessonStatisticHorizontalViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.itemHeader = null;
  }
}
