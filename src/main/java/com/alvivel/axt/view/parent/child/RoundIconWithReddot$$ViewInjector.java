/*
 * Wires a RoundIconWithReddot to its two image views. inject asks the finder for each id in the
 * source, throws IllegalStateException as soon as one is missing, and stores the cast view in the
 * target's package-visible field. reset sets both fields back to null.
 */
package com.alvivel.axt.view.parent.child;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class RoundIconWithReddot$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.view.parent.child.RoundIconWithReddot target, Object source) {
    View view;
    view = finder.findById(source, R.id.round_icon);
    // Lookups run in order, roundIcon then redDot. A missing roundIcon aborts before redDot is
    // looked up, so redDot keeps its old value.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231779' for field 'roundIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.roundIcon = (ImageView) view;
    view = finder.findById(source, R.id.red_dot);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231740' for field 'redDot' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.redDot = (ImageView) view;
  }

  /**
   * Clears only the references held by the target; the views themselves are left untouched.
   */
  public static void reset(com.alvivel.axt.view.parent.child.RoundIconWithReddot target) {
    target.roundIcon = null;
    target.redDot = null;
  }
}
