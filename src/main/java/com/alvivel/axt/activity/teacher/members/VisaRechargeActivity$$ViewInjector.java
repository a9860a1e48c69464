/*
 * Binds and clears the single card input of a VisaRechargeActivity after the MainFrameActivity
 * binder has handled the inherited views. A missing view throws an IllegalStateException naming
 * rechargePassword.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;
import com.alvivel.axt.view.text.ViewForInputText;

public class VisaRechargeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VisaRechargeActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.recharge_password);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" +
          "2131231721" + "' for field 'rechargePassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.rechargePassword = (ViewForInputText) view;
  }

  /**
   * Clears the parent's fields first, then the input reference.
   */
  public static void reset(VisaRechargeActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    target.rechargePassword = null;
  }
}
