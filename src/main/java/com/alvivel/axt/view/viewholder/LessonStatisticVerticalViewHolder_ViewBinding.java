/*
 * Fills the studentAvatar ImageView and studentName TextView of a
 * LessonStatisticVerticalViewHolder from the source view and nulls both on unbind, which may run
 * only once.
 */
package com.alvivel.axt.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class LessonStatisticVerticalViewHolder_ViewBinding implements Unbinder {
  private LessonStatisticVerticalViewHolder target;

  public LessonStatisticVerticalViewHolder_ViewBinding(
      LessonStatisticVerticalViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view under student_avatar that is not an ImageView, makes the lookup
    // throw an exception that names the quoted field.
    target.studentAvatar = Utils
        .findRequiredViewAsType(source, R.id.student_avatar, "field 'studentAvatar'",
            ImageView.class);
    target.studentName = Utils
        .findRequiredViewAsType(source, R.id.student_name, "field 'studentName'",
            TextView.class);
  }

  @Override
  public void unbind() {
    LessonStatisticVerticalViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.studentAvatar = null;
    target.studentName = null;
  }
}
