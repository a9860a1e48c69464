/*
 * Wires the create-student screen's views into the activity's fields and routes taps on the create
 * button to the activity's confirm method. Construction looks each view up by id under the source
 * root and throws at once if one is missing or of the wrong type. unbind clears those fields and
 * the click listener, and it works once per instance.
 */
package com.alvivel.axt.activity.teacher.members.add;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewForInputText;

public class TeacherCreateStudentActivity_ViewBinding implements Unbinder {
  private TeacherCreateStudentActivity target;

  /**
   * Kept so that unbind can detach the listener from this view without going through the
   * activity's field, which it clears first.
   */
  private View inviteButtonView;

  public TeacherCreateStudentActivity_ViewBinding(TeacherCreateStudentActivity target) {
    // Uses the window's decor view as the lookup root, so call this only after the activity has
    // set its content view; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherCreateStudentActivity_ViewBinding(
      final TeacherCreateStudentActivity target, View source) {
    this.target = target;

    target.mobilePhoneTextView =
        Utils.findRequiredViewAsType(source, R.id.mobile_phone, "field 'mobilePhoneTextView'", TextView.class);
    target.chineseNameEditText =
        Utils.findRequiredViewAsType(source, R.id.chinese_name, "field 'chineseNameEditText'", ViewForInputText.class);
    target.englishNameEditText =
        Utils.findRequiredViewAsType(source, R.id.english_name, "field 'englishNameEditText'", ViewForInputText.class);
    View view = Utils.findRequiredView(source, R.id.create_student_btn, "field 'inviteButton' and method 'confirm'");
    target.inviteButton = Utils.castView(view, R.id.create_student_btn, "field 'inviteButton'", Button.class);
    inviteButtonView = view;
    // The debouncing listener drops a second tap that arrives before the reset it posts to the
    // main thread has run, so one double tap calls confirm only once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.confirm(clickedView);
          }
        });
  }

  @Override
  public void unbind() {
    TeacherCreateStudentActivity target = this.target;
    if (target == null) {
      // target is nulled right after this check, so a second unbind throws here instead of
      // clearing an activity's fields again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mobilePhoneTextView = null;
    target.chineseNameEditText = null;
    target.englishNameEditText = null;
    target.inviteButton = null;

    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;
  }
}
