/*
 * Binds CustomPermissionControlActivity's views after the parent activity's bindings. It stores
 * the main layout in mainLayout and routes clicks on the title bar's right layout to confirm.
 */
package com.alvivel.axt.view.parent.child;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class CustomPermissionControlActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.view.parent.child.CustomPermissionControlActivity target, Object source) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.main_layout);
    // Both views are required, so a missing one fails at bind time instead of later as a null
    // field.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231475' for field 'mainLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mainLayout = (LinearLayout) view;
    view = finder.findById(source, R.id.lib_title_right_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231436' for method 'confirm' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.confirm(p0);
        }
      });
  }

  /**
   * Undoes inject, parent first; the click listener stays on the view.
   */
  public static void reset(com.alvivel.axt.view.parent.child.CustomPermissionControlActivity target) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
    target.mainLayout = null;
  }
}
