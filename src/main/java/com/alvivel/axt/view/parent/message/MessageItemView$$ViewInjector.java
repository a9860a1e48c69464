/*
 * Binds MessageItemView's five fields. inject looks up each id in source in order and throws
 * IllegalStateException naming the field as soon as one is missing, so earlier fields are left
 * assigned. reset sets all five fields to null.
 */
package com.alvivel.axt.view.parent.message;

import android.view.View;

public class MessageItemView$$ViewInjector {
  /**
   * Four of the found views are cast to their field types, and a wrong type throws
   * ClassCastException. The last one is stored as a plain View.
   */
  public static void inject(butterknife.ButterKnife.Finder finder, final com.alvivel.axt.view.parent.message.MessageItemView target, Object source) {
    View view;
    view = finder.findById(source, 2131231780);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231780' for field 'roundIconWithReddot' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.roundIconWithReddot = (com.alvivel.axt.view.parent.child.RoundIconWithReddot) view;
    view = finder.findById(source, 2131232009);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232009' for field 'titleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleView = (android.widget.TextView) view;
    view = finder.findById(source, 2131231938);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231938' for field 'subTitleView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subTitleView = (android.widget.TextView) view;
    view = finder.findById(source, 2131231114);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231114' for field 'dateView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.dateView = (android.widget.TextView) view;
    view = finder.findById(source, 2131231440);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231440' for field 'line' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.line = view;
  }

  /**
   * Clears the references only and does not change the views.
   */
  public static void reset(com.alvivel.axt.view.parent.message.MessageItemView target) {
    target.roundIconWithReddot = null;
    target.titleView = null;
    target.subTitleView = null;
    target.dateView = null;
    target.line = null;
  }
}
