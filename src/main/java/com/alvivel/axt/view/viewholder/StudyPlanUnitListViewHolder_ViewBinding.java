/*
 * Fills four fields of a StudyPlanUnitListViewHolder from the source view: TextViews for the unit
 * name, completion count and index, and the publish Button. Unbind nulls all four.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class StudyPlanUnitListViewHolder_ViewBinding implements Unbinder {
  private StudyPlanUnitListViewHolder target;

  /**
   * No click handler is bound to mButtonPublish here; this constructor only performs lookups and
   * casts, and each one fails with the quoted field name if its id is absent or holds another
   * type.
   */
  public StudyPlanUnitListViewHolder_ViewBinding(StudyPlanUnitListViewHolder target, View source) {
    this.target = target;

    target.mTvUnitName = Utils
        .findRequiredViewAsType(source, R.id.tv_unit_name, "field 'mTvUnitName'",
            TextView.class);
    target.mTvCompleteCount = Utils
        .findRequiredViewAsType(source, R.id.tv_complete_count, "field 'mTvCompleteCount'",
            TextView.class);
    target.mButtonPublish = Utils
        .findRequiredViewAsType(source, R.id.btn_publish, "field 'mButtonPublish'",
            Button.class);
    target.mTvIndex = Utils
        .findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'",
            TextView.class);
  }

  @Override
  public void unbind() {
    StudyPlanUnitListViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvUnitName = null;
    target.mTvCompleteCount = null;
    target.mButtonPublish = null;
    target.mTvIndex = null;
  }
}
