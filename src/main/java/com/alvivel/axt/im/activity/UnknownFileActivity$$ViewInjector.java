/*
 * Binds UnknownFileActivity's file-name text and its open-with-other-app button after the
 * MainFrameActivity binding. Each required view is looked up in source through the ButterKnife
 * finder and cast to the field's type. A missing view throws IllegalStateException. The button's
 * clicks are routed to target.onClick. reset runs the parent reset and then nulls both fields.
 */
package com.alvivel.axt.im.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class UnknownFileActivity$$ViewInjector {
  /**
   * Injection stops at the first missing view, so a missing file-name view also leaves the button
   * unbound and without a listener.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.UnknownFileActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, 2131231220);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231220' for field 'mFileNameTV' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mFileNameTV = (TextView)view;
    view = finder.findById(source, 2131231580);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231580' for field 'mOpenWithOtherApp' and method 'onClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.mOpenWithOtherApp = (Button)view;
    // The listener ignores the clicked view and calls the no-argument onClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  public static void reset(com.alvivel.axt.im.activity.UnknownFileActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    target.mFileNameTV = null;
    target.mOpenWithOtherApp = null;
  }
}
