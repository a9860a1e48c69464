/*
 * Wires the conversation screen's title-bar right area to its click handler, on top of the
 * bindings the main frame screen already sets up, using ButterKnife's finder. inject must run
 * before the view is clicked, and reset only undoes the parent's bindings because this class
 * stores no views of its own.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class ConversationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.ConversationActivity target, Object source) {
    // The parent bindings run first so the inherited title-bar fields exist before this class adds
    // its own listener.
    MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.lib_title_right_layout);
    // A missing view fails at bind time rather than when the user taps it.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231436' for method 'onClickTitleRightIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.onClickTitleRightIcon();
        }
      });
  }

  /**
   * Only the parent's work is undone; the click listener stays on the view.
   */
  public static void reset(com.alvivel.axt.im.activity.ConversationActivity target) {
	MainFrameActivity$$ViewInjector.reset(target);
  }
}
