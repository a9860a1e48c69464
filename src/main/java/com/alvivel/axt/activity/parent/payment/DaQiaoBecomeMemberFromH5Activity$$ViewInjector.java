/*
 * Binds the H5 variant of the DaQiao become-member screen. DaQiaoBecomeMemberActivity adds no
 * bindings, so the chain goes straight to BecomeMemberActivity's injector for the subtitle. After
 * that, a click on the title bar's left layout is forwarded to closeAndBackToHomeworkDetail.
 */
package com.alvivel.axt.activity.parent.payment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class DaQiaoBecomeMemberFromH5Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.payment.DaQiaoBecomeMemberFromH5Activity target, Object source) {
    // Fills the subtitle field before any listener is attached; a missing view throws
    // IllegalStateException.
    com.alvivel.axt.activity.parent.payment.BecomeMemberActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.lib_title_left_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231429' for method 'closeAndBackToHomeworkDetail' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.closeAndBackToHomeworkDetail(p0
          );
        }
      });
  }

  /**
   * This class binds no field itself, so reset just delegates to the become-member binding.
   */
  public static void reset(com.alvivel.axt.activity.parent.payment.DaQiaoBecomeMemberFromH5Activity target) {
    com.alvivel.axt.activity.parent.payment.BecomeMemberActivity$$ViewInjector.reset(target);
  }
}
