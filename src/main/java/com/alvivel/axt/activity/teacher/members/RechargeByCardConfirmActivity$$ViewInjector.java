/*
 * Binds the views of the card recharge confirmation screen to the fields of a
 * RechargeByCardConfirmActivity, and clears them again. inject first lets the MainFrameActivity
 * binder fill the inherited fields. It then looks up six ids in source through the finder, stops
 * on the first missing view, and casts each result to its field's type. reset undoes both levels
 * in the same parent-first order.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.ViewForVisaInfoWithIcon;
import com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow;

public class RechargeByCardConfirmActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RechargeByCardConfirmActivity target, Object source) {
    // The parent binding runs before this class's own lookups, so the inherited fields are already
    // set even if a later lookup here throws.
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.round_avatar);
    // A missing view ends binding at once with an IllegalStateException that names the field, and
    // the fields after this one stay unset.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231778" + "' for field 'roundAvatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast is not checked beforehand, so a view of another type under this id fails here with
    // a ClassCastException.
    target.roundAvatar = (ImageView) view;
    view = finder.findById(source, R.id.button_student_name);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131230874" + "' for field 'studentName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.studentName = (ViewDisplayInfoClickableNoArrow) view;
    view = finder.findById(source, R.id.button_student_passwordId);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131230875" + "' for field 'studentPid' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.studentPid = (ViewDisplayInfoClickableNoArrow) view;
    view = finder.findById(source, R.id.visa_info);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131232247" + "' for field 'visaInfoWithIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.visaInfoWithIcon = (ViewForVisaInfoWithIcon) view;
    view = finder.findById(source, R.id.recharge_duration);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231720" + "' for field 'rechargeDuration' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rechargeDuration = (ViewDisplayInfoClickableNoArrow) view;
    view = finder.findById(source, R.id.btn_confirm_recharge);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131230850" + "' for field 'btnConfirmRecharge' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.btnConfirmRecharge = (Button) view;
  }

  /**
   * Clears the parent's fields first and then drops this activity's six view references, so none
   * of the bound views stays reachable through them.
   */
  public static void reset(RechargeByCardConfirmActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    target.roundAvatar = null;
    target.studentName = null;
    target.studentPid = null;
    target.visaInfoWithIcon = null;
    target.rechargeDuration = null;
    target.btnConfirmRecharge = null;
  }
}
