/*
 * Binds the seven views of ForQAUseH5Activity: five EditText inputs and two Button controls.
 * inject first runs the MainFrameActivity binder so the inherited views are bound. It then looks
 * up each id in turn in source and throws IllegalStateException naming the field if the view is
 * absent. A layout missing any one view therefore stops injection at that field, with the earlier
 * fields already assigned. reset calls the parent reset and then nulls all seven fields.
 */
package com.alvivel.axt.activity.web;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class ForQAUseH5Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.web.ForQAUseH5Activity target, Object source) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.passport_id);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231622' for field 'passport_id' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Each cast is checked only at runtime: a view with the right id but another class throws
    // ClassCastException instead of the missing-view exception.
    target.passport_id = (android.widget.EditText) view;
    view = finder.findById(source, R.id.clazz_id);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131230970' for field 'clazz_id' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.clazz_id = (android.widget.EditText) view;
    view = finder.findById(source, R.id.homework_id);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231309' for field 'homework_id' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.homework_id = (android.widget.EditText) view;
    view = finder.findById(source, R.id.package_id);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231590' for field 'package_id' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.package_id = (android.widget.EditText) view;
    view = finder.findById(source, R.id.url);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232190' for field 'url' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.url = (android.widget.EditText) view;
    view = finder.findById(source, R.id.go_to_web);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231270' for field 'go_to_web' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The two buttons are bound last. The activity attaches click listeners to both right after
    // injection, so both must be present in the layout.
    target.go_to_web = (android.widget.Button) view;
    view = finder.findById(source, R.id.go_to_web_by_api);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231271' for field 'go_to_web_by_api' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.go_to_web_by_api = (android.widget.Button) view;
  }

  public static void reset(com.alvivel.axt.activity.web.ForQAUseH5Activity target) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);

    // Clearing matches inject field for field, so a field added to inject needs a matching line
    // here.
    target.passport_id = null;
    target.clazz_id = null;
    target.homework_id = null;
    target.package_id = null;
    target.url = null;
    target.go_to_web = null;
    target.go_to_web_by_api = null;
  }
}
