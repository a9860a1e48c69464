/*
 * Binds the group chat screen's views. The base chat screen's bindings run first, then the title
 * bar's right icon is looked up and its clicks are sent to OnClickTitleRightIcon. reset only hands
 * off to the base reset.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class GroupChatActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GroupChatActivity target, Object source) {
    BaseChatActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.lib_title_right_icon);
    // If the icon is missing from the layout, binding stops with IllegalStateException rather than
    // leaving the icon dead.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231435' for method 'OnClickTitleRightIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.OnClickTitleRightIcon();
      }
    });
  }

  public static void reset(GroupChatActivity target) {
    BaseChatActivity$$ViewInjector.reset(target);
  }
}
