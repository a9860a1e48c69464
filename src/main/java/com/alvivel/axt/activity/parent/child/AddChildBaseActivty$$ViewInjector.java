/*
 * Binds the add-child screen's views into AddChildBaseActivty's fields by numeric id, after first
 * binding MainFrameActivity's fields through its own injector. Any lookup that returns null throws
 * IllegalStateException naming the field, so the layout must contain all seven ids. reset clears
 * the same six fields, again after resetting the parent class's fields.
 */
package com.alvivel.axt.activity.parent.child;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.view.EditTextWithCountInput;
import com.alvivel.axt.view.text.ViewForInputText;

public class AddChildBaseActivty$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.child.AddChildBaseActivty target, Object source) {
    // Parent fields are bound first, so a failure there stops before any of the fields below are
    // set.
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);
    
    // One variable is reused for every lookup, and each result is checked for null before the
    // cast.
    View view;
    view = finder.findById(source, 2131230933);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230933' for field 'childNameTitle' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the view at this id is not a TextView.
    target.childNameTitle = (TextView) view;
    view = finder.findById(source, 2131230931);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230931' for field 'childNameEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.childNameEditText = (EditTextWithCountInput) view;
    view = finder.findById(source, 2131231623);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231623' for field 'viewPassword' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.viewPassword = (ViewForInputText) view;
    view = finder.findById(source, 2131231540);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231540' for field 'next_step' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.next_step = (Button) view;
    view = finder.findById(source, 2131231125);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231125' for field 'deleteAccount' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.deleteAccount = (ImageView) view;
    view = finder.findById(source, 2131231127);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231127' for field 'deletePwd' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.deletePwd = (ImageView) view;
    // This view is not stored in a field; it only gets a click listener that calls
    // backToClazzStatus.
    view = finder.findById(source, 2131231429);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231429' for method 'backToClazzStatus' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.backToClazzStatus();
        }
      }
    );
  }

  /**
   * Nulls the fields so the views are no longer held; the click listener set in inject is left in
   * place.
   */
  public static void reset(com.alvivel.axt.activity.parent.child.AddChildBaseActivty target) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
    target.childNameTitle = null;
    target.childNameEditText = null;
    target.viewPassword = null;
    target.next_step = null;
    target.deleteAccount = null;
    target.deletePwd = null;
  }
}
