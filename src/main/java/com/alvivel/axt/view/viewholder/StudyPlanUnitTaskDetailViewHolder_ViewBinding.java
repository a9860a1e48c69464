/*
 * Fills five fields of a StudyPlanUnitTaskDetailViewHolder from the source view: the item image,
 * the title and two state TextViews, and the detail arrow. Unbind nulls all five.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class StudyPlanUnitTaskDetailViewHolder_ViewBinding implements Unbinder {
  private StudyPlanUnitTaskDetailViewHolder target;

  public StudyPlanUnitTaskDetailViewHolder_ViewBinding(StudyPlanUnitTaskDetailViewHolder target,
      View source) {
    this.target = target;

    target.itemImg = Utils
        .findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemTitle = Utils
        .findRequiredViewAsType(source, R.id.item_title, "field 'itemTitle'", TextView.class);
    target.itemState = Utils
        .findRequiredViewAsType(source, R.id.item_state, "field 'itemState'", TextView.class);
    target.itemState2 = Utils
        .findRequiredViewAsType(source, R.id.item_state2, "field 'itemState2'", TextView.class);
    // The arrow is kept as a plain View, so any widget under view_detail_arrow is accepted without
    // a cast.
    target.viewDetailArrow = Utils
        .findRequiredView(source, R.id.view_detail_arrow, "field 'viewDetailArrow'");
  }

  @Override
  public void unbind() {
    StudyPlanUnitTaskDetailViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // With target cleared, a repeated unbind throws at the check above instead of running again.
    this.target = null;

    target.itemImg = null;
    target.itemTitle = null;
    target.itemState = null;
    target.itemState2 = null;
    target.viewDetailArrow = null;
  }
}
