/*
 * Fills six activity fields from the given root and nulls all six on unbind. The fields are an
 * ImageView avatar, a TextView visa name, a Button for confirming the recharge, and three
 * ViewDisplayInfoClickableNoArrow rows for student name, student id and recharge duration. No
 * listeners are set, so the button's click handling must be attached elsewhere. Each lookup throws
 * on a missing id or a wrong type.
 */
package com.alvivel.axt.activity.teacher.visa;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

public class LegacyVisaConfirmActivity_ViewBinding implements Unbinder {
  private LegacyVisaConfirmActivity target;

  public LegacyVisaConfirmActivity_ViewBinding(LegacyVisaConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LegacyVisaConfirmActivity_ViewBinding(LegacyVisaConfirmActivity target, View source) {
    this.target = target;

    target.roundAvatar = Utils.findRequiredViewAsType(source, R.id.round_avatar, "field 'roundAvatar'", ImageView.class);
    // The id names differ from the field names (button_student_name goes to studentName,
    // button_student_passwordId to studentPid), so renaming a layout id means changing these
    // strings too.
    target.studentName = Utils.findRequiredViewAsType(source, R.id.button_student_name, "field 'studentName'", ViewDisplayInfoClickableNoArrow.class);
    target.studentPid = Utils.findRequiredViewAsType(source, R.id.button_student_passwordId, "field 'studentPid'", ViewDisplayInfoClickableNoArrow.class);
    target.visaName = Utils.findRequiredViewAsType(source, R.id.visa_name, "field 'visaName'", TextView.class);
    target.rechargeDuration = Utils.findRequiredViewAsType(source, R.id.recharge_duration, "field 'rechargeDuration'", ViewDisplayInfoClickableNoArrow.class);
    target.btnConfirmRecharge = Utils.findRequiredViewAsType(source, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge'", Button.class);
  }

  @Override
  public void unbind() {
    // Every field set in the constructor is nulled below. A field added there must also be cleared
    // here, or the activity keeps the view.
    LegacyVisaConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundAvatar = null;
    target.studentName = null;
    target.studentPid = null;
    target.visaName = null;
    target.rechargeDuration = null;
    target.btnConfirmRecharge = null;
  }
}
