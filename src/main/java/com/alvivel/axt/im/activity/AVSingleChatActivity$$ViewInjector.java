/*
 * Binds the single-chat screen's views. It first runs the base chat activity's binder, then wires
 * the title bar's right icon so a tap calls OnClickTitleRightIcon on the target. If that icon is
 * missing from the layout, inject throws IllegalStateException. reset only delegates to the base
 * reset, since no fields of its own are bound here.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class AVSingleChatActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.AVSingleChatActivity target, Object source) {
    BaseChatActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.lib_title_right_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.lib_title_right_icon
        + "' for method 'OnClickTitleRightIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override 
        public void onClick(
          android.view.View p0
        ) {
          target.OnClickTitleRightIcon();
        }
      });
  }

  public static void reset(com.alvivel.axt.im.activity.AVSingleChatActivity target) {
    BaseChatActivity$$ViewInjector.reset(target);
  }
}
