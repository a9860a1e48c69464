/*
 * Binds the views of the basic become-member screen for ButterKnife. It runs MainFrameActivity's
 * binding first so that inherited fields are filled. It then looks up the subtitle view in source
 * and stores it. reset undoes the same chain in the same order.
 */
package com.alvivel.axt.activity.parent.payment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class BecomeMemberActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.payment.BecomeMemberActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // A missing subtitle view aborts binding with IllegalStateException. A view of another type
    // fails the TextView cast with ClassCastException.
    view = finder.findById(source, R.id.upgrade_to_member_subtitle);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232187' for field 'subTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subTitle = (TextView) view;
  }

  /**
   * Clears the inherited bindings first, then the subtitle, so the activity holds no view after
   * reset.
   */
  public static void reset(com.alvivel.axt.activity.parent.payment.BecomeMemberActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    target.subTitle = null;
  }
}
