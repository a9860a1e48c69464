/*
 * Connects StudentListViewHolder's annotated fields to views inside the row. The constructor finds
 * each required view by id and casts it, and unbind clears those fields again.
 */
package com.alvivel.axt.teacher.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.teacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudentListViewHolder_ViewBinding implements Unbinder {
  private StudentListViewHolder target;

  public StudentListViewHolder_ViewBinding(StudentListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the quoted field in that error.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.student_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'mTvName'", TextView.class);
    target.mTvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'mTvCourseCount'", TextView.class);
    target.mTvPlanCount = Utils.findRequiredViewAsType(source, R.id.tv_study_plan_count, "field 'mTvPlanCount'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentListViewHolder target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mTvName = null;
    target.mTvCourseCount = null;
    target.mTvPlanCount = null;
  }
}
