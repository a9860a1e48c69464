/*
 * Fills eight fields of a LessonStatisticViewHolder from the source view: the attend state image,
 * plus seven TextViews for the supervise button, the preview, kejian, homework and report states,
 * the check detail action and the study duration. This binding attaches no click handlers, so
 * superviseStudentBtn and checkDetail are only looked up and stored. Unbind nulls all eight and
 * may run only once.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class LessonStatisticViewHolder_ViewBinding implements Unbinder {
  private LessonStatisticViewHolder target;

  /**
   * The ids are looked up in the order written, and the first missing or wrongly typed one throws,
   * leaving earlier fields set and later ones untouched.
   */
  public LessonStatisticViewHolder_ViewBinding(LessonStatisticViewHolder target, View source) {
    this.target = target;

    target.attendState = Utils
        .findRequiredViewAsType(source, R.id.attend_state, "field 'attendState'",
            ImageView.class);
    target.superviseStudentBtn = Utils
        .findRequiredViewAsType(source, R.id.supervise_student_btn, "field 'superviseStudentBtn'",
            TextView.class);
    target.previewState = Utils
        .findRequiredViewAsType(source, R.id.preview_state, "field 'previewState'",
            TextView.class);
    target.kejianState = Utils
        .findRequiredViewAsType(source, R.id.kejian_state, "field 'kejianState'",
            TextView.class);
    target.homeworkState = Utils
        .findRequiredViewAsType(source, R.id.homework_state, "field 'homeworkState'",
            TextView.class);
    target.reportState = Utils.findRequiredViewAsType(source, R.id.report_state, "field 'reportState'",
        TextView.class);
    target.checkDetail = Utils
        .findRequiredViewAsType(source, R.id.operation_check_detail, "field 'checkDetail'",
            TextView.class);
    target.studyDuration = Utils
        .findRequiredViewAsType(source, R.id.study_duration, "field 'studyDuration'",
            TextView.class);
  }

  @Override
  public void unbind() {
    LessonStatisticViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields means a repeated unbind throws at the check above rather
    // than touching the holder again.
    this.target = null;

    target.attendState = null;
    target.superviseStudentBtn = null;
    target.previewState = null;
    target.kejianState = null;
    target.homeworkState = null;
    target.reportState = null;
    target.checkDetail = null;
    target.studyDuration = null;
  }
}
