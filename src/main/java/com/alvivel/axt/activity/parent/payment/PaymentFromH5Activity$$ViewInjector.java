/*
 * Binds the H5 payment screen. It runs MemberPaymentActivity's binding first, then forwards clicks
 * on the title bar's left layout to closeAndBackToHomeworkDetail. A missing view throws
 * IllegalStateException.
 */
package com.alvivel.axt.activity.parent.payment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class PaymentFromH5Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.payment.PaymentFromH5Activity target, Object source) {
    // All payment fields and plan listeners are bound by the parent chain first.
    com.alvivel.axt.activity.parent.payment.MemberPaymentActivity$$ViewInjector.inject(finder, target, source);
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
   * No field of its own, so reset only delegates to the payment binding.
   */
  public static void reset(com.alvivel.axt.activity.parent.payment.PaymentFromH5Activity target) {
    com.alvivel.axt.activity.parent.payment.MemberPaymentActivity$$ViewInjector.reset(target);
  }
}
