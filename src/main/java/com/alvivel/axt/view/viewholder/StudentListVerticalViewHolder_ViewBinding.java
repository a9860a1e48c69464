/*
 * Fills the studentAvatar ImageView and studentName TextView of a StudentListVerticalViewHolder
 * from the student_avatar and student_name ids under the source view, and nulls both on unbind.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class StudentListVerticalViewHolder_ViewBinding implements Unbinder {
  private StudentListVerticalViewHolder target;

  /**
   * The source view must contain both ids with matching widget types; otherwise construction
   * throws and the holder stays partly bound.
   */
  public StudentListVerticalViewHolder_ViewBinding(StudentListVerticalViewHolder target,
      View source) {
    this.target = target;

    target.studentAvatar = Utils
        .findRequiredViewAsType(source, R.id.student_avatar, "field 'studentAvatar'",
            ImageView.class);
    target.studentName = Utils
        .findRequiredViewAsType(source, R.id.student_name, "field 'studentName'",
            TextView.class);
  }

  @Override
  public void unbind() {
    StudentListVerticalViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.studentAvatar = null;
    target.studentName = null;
  }
}
