/*
 * Binds the H5 variant of the become-member screen. It runs BecomeMemberActivity's binding first,
 * so the subtitle field is filled. It then attaches a click listener to the title bar's left
 * layout that forwards each click to closeAndBackToHomeworkDetail. It binds no field of its own.
 */
package com.alvivel.axt.activity.parent.payment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class BecomeMemberFromH5Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.payment.BecomeMemberFromH5Activity target, Object source) {
    // Parent binding first, so the subtitle and the MainFrameActivity views exist before the
    // listener is added.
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
   * Only fields are cleared on reset; this class adds none, so it just delegates up the chain.
   */
  public static void reset(com.alvivel.axt.activity.parent.payment.BecomeMemberFromH5Activity target) {
    com.alvivel.axt.activity.parent.payment.BecomeMemberActivity$$ViewInjector.reset(target);
  }
}
