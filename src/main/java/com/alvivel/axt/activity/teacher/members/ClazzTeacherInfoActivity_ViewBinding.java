/*
 * Binds the teacher-info activity's avatar ImageView and two info rows from one root view onto the
 * activity's fields; unbind clears all three and may run only once.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

public class ClazzTeacherInfoActivity_ViewBinding implements Unbinder {

  private ClazzTeacherInfoActivity target;

  /**
   * Uses the decor view as root, so call after the content view is set.
   */
  public ClazzTeacherInfoActivity_ViewBinding(ClazzTeacherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view type throws IllegalStateException naming the field.
   */
  public ClazzTeacherInfoActivity_ViewBinding(ClazzTeacherInfoActivity target, View source) {
    this.target = target;

    target.roundAvatar = Utils.findRequiredViewAsType(source, R.id.round_avatar, "field 'roundAvatar'", ImageView.class);
    target.buttonTeacherName = Utils.findRequiredViewAsType(source, R.id.button_teacher_name, "field 'buttonTeacherName'", ViewDisplayInfoClickableNoArrow.class);
    target.buttonTeacherPhone = Utils.findRequiredViewAsType(source, R.id.button_teacher_phone, "field 'buttonTeacherPhone'", ViewDisplayInfoClickableNoArrow.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes a repeated unbind throw rather than clear twice.
    ClazzTeacherInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.roundAvatar = null;
    target.buttonTeacherName = null;
    target.buttonTeacherPhone = null;
  }
}
