/*
 * Binds the member-rights screen for ButterKnife. It runs MainFrameActivity's binding first, then
 * finds the item container. A missing view throws IllegalStateException.
 */
package com.alvivel.axt.activity.parent.payment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class MemberRightsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.payment.MemberRightsActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // The container must exist and be a LinearLayout, since the rights rows are added to it in
    // onCreate.
    view = finder.findById(source, R.id.item_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231376' for field 'container' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.container = (LinearLayout) view;
  }

  public static void reset(com.alvivel.axt.activity.parent.payment.MemberRightsActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    target.container = null;
  }
}
