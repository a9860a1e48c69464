/*
 * Binds the forwarding screen's left title area to its click handler, after the contact base
 * screen's bindings, using ButterKnife's finder. The clicked view is passed to the handler, and
 * reset only undoes the base bindings.
 */
package com.alvivel.axt.im.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class ForwardMessageActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.ForwardMessageActivity target, Object source) {
    // The base bindings run first so the inherited fields are ready before this listener is added.
    BaseContactExpandableActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.lib_title_left_layout);
    // A missing view fails at bind time, not at click time.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231429' for method 'OnClickTitleleftLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          // The handler receives the view so it can act on the exact element tapped.
          target.OnClickTitleleftLayout(p0);
        }
      });
  }

  public static void reset(com.alvivel.axt.im.activity.ForwardMessageActivity target) {
	BaseContactExpandableActivity$$ViewInjector.reset(target);
  }
}
