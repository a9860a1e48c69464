/*
 * Binds the views of a ClazzInfoInMyWithQuit screen to its fields, wires their click handlers, and
 * can later clear those fields again. inject first runs the MainFrameActivity binder so the
 * inherited fields are bound. It then looks up each view by id through the given finder and stops
 * with an IllegalStateException when a required one is missing. Otherwise it casts the view to the
 * field's type and stores it on target. Three of the views forward clicks to target.clickEntry,
 * which tells them apart by view id. reset clears the parent's fields first and then nulls every
 * field inject assigned, without touching the listeners.
 */
package com.alvivel.axt.activity.parent.my;

import android.view.View;

import butterknife.ButterKnife;

public class ClazzInfoInMyWithQuit$$ViewInjector {
  /**
   * target is final because the anonymous listeners below keep calling it after inject has
   * returned.
   */
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.my.ClazzInfoInMyWithQuit target, Object source) {
    // Runs before this class's own lookups, so a missing parent view aborts before any field below
    // is assigned.
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);

    // One local is reused for every lookup, and each block overwrites it and null-checks it before
    // casting. A missing id therefore fails here with a message naming the field, instead of
    // leaving a null field that would fail later.
    View view;
    view = finder.findById(source, 2131230967);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230967' for field 'clazzIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The cast throws ClassCastException if the layout puts a different view type under this id.
    target.clazzIcon = (de.hdodenhof.circleimageview.CircleImageView) view;
    view = finder.findById(source, 2131230991);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230991' for field 'clazzName' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzName = (android.widget.TextView) view;
    view = finder.findById(source, 2131230957);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230957' for field 'clazzCode' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzCode = (android.widget.TextView) view;
    view = finder.findById(source, 2131231794);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231794' for field 'schoolNameAndLocation' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.schoolNameAndLocation = (android.widget.TextView) view;
    view = finder.findById(source, 2131231008);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231008' for field 'clazzTime' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzTime = (android.widget.TextView) view;
    view = finder.findById(source, 2131230988);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230988' for field 'clazzMembersLayout' and method 'clickEntry' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzMembersLayout = (com.alvivel.axt.view.text.ViewDisplayInfoClickable) view;
    // The listener passes along whichever view fired without inspecting it, so clickEntry must
    // separate the three bound views by their ids.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickEntry(p0);
        }
      });
    view = finder.findById(source, 2131230993);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230993' for field 'clazzQrCodeLayout' and method 'clickEntry' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzQrCodeLayout = (com.alvivel.axt.view.RightGrayArrowLinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickEntry(p0);
        }
      });
    view = finder.findById(source, 2131230974);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230974' for field 'clazzInfoCourse' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzInfoCourse = (com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow) view;
    view = finder.findById(source, 2131230976);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230976' for field 'clazzInfoClazzDescLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzInfoClazzDescLayout = (com.alvivel.axt.view.text.ViewDisplayInfoClickableNoArrow) view;
    view = finder.findById(source, 2131231012);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231012' for field 'clazzTypeIcon' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazzTypeIcon = (android.widget.ImageView) view;
    // This view has no field and is looked up only to attach the clickEntry listener. It is still
    // required, so a layout without it fails here.
    view = finder.findById(source, 2131231154);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231154' for method 'clickEntry' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.clickEntry(p0);
        }
      });
  }

  /**
   * Drops the target's references to the bound views in the same order inject bound them: parent
   * fields first, then this class's ten.
   */
  public static void reset(com.alvivel.axt.activity.parent.my.ClazzInfoInMyWithQuit target) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);
    target.clazzIcon = null;
    target.clazzName = null;
    target.clazzCode = null;
    target.schoolNameAndLocation = null;
    target.clazzTime = null;
    target.clazzMembersLayout = null;
    target.clazzQrCodeLayout = null;
    target.clazzInfoCourse = null;
    target.clazzInfoClazzDescLayout = null;
    target.clazzTypeIcon = null;
  }
}
