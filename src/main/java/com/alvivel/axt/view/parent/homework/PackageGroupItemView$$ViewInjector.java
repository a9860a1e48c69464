/*
 * Binds the four child views of a PackageGroupItemView (header icon, header text, row container
 * and divider) to its fields by resource id, and nulls them in reset. inject stops with
 * IllegalStateException at the first id it cannot find and casts each view to its field's type.
 */
package com.alvivel.axt.view.parent.homework;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.view.VisaIconView;

public class PackageGroupItemView$$ViewInjector {
  /**
   * Fields are filled in order, so a missing id leaves the earlier ones set. The casts to
   * VisaIconView and LinearLayout throw ClassCastException on other view classes.
   */
  public static void inject(ButterKnife.Finder finder, final PackageGroupItemView target, Object source) {
    View view;
    view = finder.findById(source, R.id.title_icon);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232011' for field 'titleIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleIcon = (VisaIconView) view;
    view = finder.findById(source, R.id.title_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232016' for field 'titleText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleText = (TextView) view;
    view = finder.findById(source, R.id.sub_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231940' for field 'subView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.subView = (LinearLayout) view;
    view = finder.findById(source, R.id.line);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231440' for field 'bottomLine' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The field bottomLine is bound to the id line, not bottom_line.
    target.bottomLine = view;
  }

  /**
   * Nulls all four fields; after this the add methods would fail when they append to subView.
   */
  public static void reset(PackageGroupItemView target) {
    target.titleIcon = null;
    target.titleText = null;
    target.subView = null;
    target.bottomLine = null;
  }
}
