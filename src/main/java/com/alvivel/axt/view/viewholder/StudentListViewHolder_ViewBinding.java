/*
 * Fills four fields of a StudentListViewHolder from the source view: a CircleImageView avatar and
 * TextViews for the name, the course count and the study plan count. Unbind nulls all four.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentListViewHolder_ViewBinding implements Unbinder {
  private StudentListViewHolder target;

  public StudentListViewHolder_ViewBinding(StudentListViewHolder target, View source) {
    this.target = target;

    // The avatar id must hold a CircleImageView from the hdodenhof library, because a plain
    // ImageView there makes the cast fail.
    target.mAvatar = Utils
        .findRequiredViewAsType(source, R.id.item_avatar, "field 'mAvatar'",
            CircleImageView.class);
    target.mTvName = Utils
        .findRequiredViewAsType(source, R.id.item_name, "field 'mTvName'",
            TextView.class);
    target.mTvCourseCount = Utils
        .findRequiredViewAsType(source, R.id.tv_course_count, "field 'mTvCourseCount'",
            TextView.class);
    target.mTvPlanCount = Utils
        .findRequiredViewAsType(source, R.id.tv_study_plan_count, "field 'mTvPlanCount'",
            TextView.class);
  }

  @Override
  public void unbind() {
    StudentListViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind call throw rather than null the fields again.
    this.target = null;

    target.mAvatar = null;
    target.mTvName = null;
    target.mTvCourseCount = null;
    target.mTvPlanCount = null;
  }
}
