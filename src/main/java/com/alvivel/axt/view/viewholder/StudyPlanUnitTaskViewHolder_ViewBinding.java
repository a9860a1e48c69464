/*
 * Fills five fields of a StudyPlanUnitTaskViewHolder from the source view: the icon image, the
 * name and completion count TextViews, the arrow, and a ConstraintLayout Group for the completion
 * state. Unbind nulls all five.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class StudyPlanUnitTaskViewHolder_ViewBinding implements Unbinder {
  private StudyPlanUnitTaskViewHolder target;

  public StudyPlanUnitTaskViewHolder_ViewBinding(StudyPlanUnitTaskViewHolder target, View source) {
    this.target = target;

    target.mImageViewIcon = Utils
        .findRequiredViewAsType(source, R.id.iv_icon, "field 'mImageViewIcon'",
            ImageView.class);
    target.mTvName = Utils
        .findRequiredViewAsType(source, R.id.tv_item_name, "field 'mTvName'", TextView.class);
    // Uses the same tv_complete_count id as StudyPlanUnitListViewHolder, but stores the view here
    // as mTvCount.
    target.mTvCount = Utils
        .findRequiredViewAsType(source, R.id.tv_complete_count, "field 'mTvCount'",
            TextView.class);
    target.mIvArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    // The Group must come from androidx ConstraintLayout, matching the class passed for the cast.
    target.completeStateGroup = Utils
        .findRequiredViewAsType(source, R.id.complete_state_group, "field 'completeStateGroup'",
            Group.class);
  }

  @Override
  public void unbind() {
    StudyPlanUnitTaskViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.mImageViewIcon = null;
    target.mTvName = null;
    target.mTvCount = null;
    target.mIvArrow = null;
    target.completeStateGroup = null;
  }
}
