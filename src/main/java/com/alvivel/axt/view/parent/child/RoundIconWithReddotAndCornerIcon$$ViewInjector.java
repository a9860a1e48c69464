/*
 * Wires a RoundIconWithReddotAndCornerIcon to its four child views. inject looks each id up in the
 * source through the finder and throws IllegalStateException on the first one that is missing.
 * Otherwise it casts the view and stores it in the target's package-visible field, and reset nulls
 * all four fields.
 */
package com.alvivel.axt.view.parent.child;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class RoundIconWithReddotAndCornerIcon$$ViewInjector {
  /**
   * Order is roundIcon, cornerIcon, redDot, displayText. If a lookup fails, fields later in that
   * order are left as they were.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.view.parent.child.RoundIconWithReddotAndCornerIcon target, Object source) {
    View view;
    view = finder.findById(source, R.id.round_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231779' for field 'roundIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.roundIcon = (ImageView) view;
    view = finder.findById(source, R.id.corner_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231077' for field 'cornerIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.cornerIcon = (ImageView) view;
    view = finder.findById(source, R.id.red_dot);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231740' for field 'redDot' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.redDot = (ImageView) view;
    view = finder.findById(source, R.id.display_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231142' for field 'displayText' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The id must resolve to a TextView; a view of another type under display_text makes this cast
    // throw ClassCastException.
    target.displayText = (TextView) view;
  }

  /**
   * Nulls all four references so the target no longer holds its child views.
   */
  public static void reset(com.alvivel.axt.view.parent.child.RoundIconWithReddotAndCornerIcon target) {
    target.roundIcon = null;
    target.cornerIcon = null;
    target.redDot = null;
    target.displayText = null;
  }
}
