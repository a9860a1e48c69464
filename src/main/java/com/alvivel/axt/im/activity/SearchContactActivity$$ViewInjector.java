/*
 * Binds the search screen's views to the fields of SearchContactActivity and connects its cancel
 * click. inject first runs the MainFrameActivity binding. It then looks up each required view in
 * source through the ButterKnife finder, casts it to the field's widget type and stores it. reset
 * runs the parent reset and then nulls the same six fields.
 */
package com.alvivel.axt.im.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class SearchContactActivity$$ViewInjector {
  /**
   * Each lookup throws IllegalStateException when its view is absent. Injection stops at the first
   * missing id, so every field after it stays unset. Each cast assumes the layout uses the
   * matching widget class, otherwise a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.im.activity.SearchContactActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, 2131231824);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231824' for field 'searchListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchListView = (ListView)view;
    view = finder.findById(source, 2131231817);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231817' for field 'searchContact' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchContact = (EditText)view;
    view = finder.findById(source, 2131231814);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231814' for field 'cancel' and method 'onClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cancel = (TextView)view;
    // The listener ignores the clicked view and calls the target's no-argument onClick, which is
    // its @OnClick handler for the cancel view.
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = finder.findById(source, 2131231549);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231549' for field 'noSearchTip' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noSearchTip = (TextView)view;
    view = finder.findById(source, 2131231548);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231548' for field 'noSearchTipLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.noSearchTipLayout = (LinearLayout)view;
    view = finder.findById(source, 2131231810);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231810' for field 'searchBar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.searchBar = (RelativeLayout)view;
  }

  public static void reset(com.alvivel.axt.im.activity.SearchContactActivity target) {
    // Only the fields are cleared here. The click listener set on the cancel view in inject is
    // left in place.
    MainFrameActivity$$ViewInjector.reset(target);
    target.searchListView = null;
    target.searchContact = null;
    target.cancel = null;
    target.noSearchTip = null;
    target.noSearchTipLayout = null;
    target.searchBar = null;
  }
}
