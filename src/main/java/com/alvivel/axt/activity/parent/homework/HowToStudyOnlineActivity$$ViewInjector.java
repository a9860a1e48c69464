/*
 * Binds the views of the study-online screen to the activity's fields and wires its password
 * button, and can later clear those fields again. inject first lets the MainFrameActivity binder
 * fill the inherited fields. It then looks up each id through the finder, throws an
 * IllegalStateException naming the field when an id is absent, and casts the view to the field's
 * widget type. reset follows the same order: parent fields first, then this class's seven fields.
 */
package com.alvivel.axt.activity.parent.homework;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class HowToStudyOnlineActivity$$ViewInjector {
  /**
   * source is what the finder searches, and target receives the views. A view whose id exists but
   * whose widget type differs fails with a ClassCastException at its cast, not with the
   * IllegalStateException.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.homework.HowToStudyOnlineActivity target, Object source) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);
    // One local is reused for every lookup, so each null check must come directly after its own
    // findById.
    View view;
    view = finder.findById(source, R.id.student_avatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.student_avatar
          + "' for field 'studentAvatar' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.studentAvatar = (android.widget.ImageView) view;
    view = finder.findById(source, R.id.student_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.student_name
          + "' for field 'studentName' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.studentName = (android.widget.TextView) view;
    view = finder.findById(source, R.id.passport_id);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.passport_id
          + "' for field 'passportText' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.passportText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.initial_password);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.initial_password
          + "' for field 'initialPasswordText' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.initialPasswordText = (android.widget.TextView) view;
    view = finder.findById(source, R.id.switch_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.switch_btn
          + "' for field 'switchBtn' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.switchBtn = (android.widget.Switch) view;
    view = finder.findById(source, R.id.do_in_pc);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.do_in_pc
          + "' for field 'doInPcLayout' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.doInPcLayout = (android.widget.LinearLayout) view;
    view = finder.findById(source, R.id.do_in_pad);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.do_in_pad
          + "' for field 'doInPadLayout' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    target.doInPadLayout = (android.widget.LinearLayout) view;
    // This id is bound only for its click handler, so no field is assigned and reset has nothing
    // to clear for it.
    view = finder.findById(source, R.id.change_password_btn);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.change_password_btn
          + "' for method 'changePassword' was not found. If this view is optional add '@Optional'"
          + " annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The tapped view is passed through, and changePassword hands it to
          // preventViewMultipleClick.
          target.changePassword(p0);
        }
      });
  }

  public static void reset(com.alvivel.axt.activity.parent.homework.HowToStudyOnlineActivity target) {
    // Parent fields are cleared first, matching inject; the click listener set on the password
    // button stays attached.
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
    target.studentAvatar = null;
    target.studentName = null;
    target.passportText = null;
    target.initialPasswordText = null;
    target.switchBtn = null;
    target.doInPcLayout = null;
    target.doInPadLayout = null;
  }
}
