/*
 * Adds a click binding to the base evaluation bindings. After the parent injector binds the views,
 * it finds the required submit view and routes its clicks to submitEvaluationOnClick, throwing if
 * the view is missing. reset only calls the parent reset, since no fields are added here.
 */
package com.alvivel.axt.activity.azj;

import android.view.View;

import butterknife.ButterKnife;

public class AzjClassEvaluateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.azj.AzjClassEvaluateActivity target, Object source) {
    com.alvivel.axt.activity.azj.AzjBaseEvaluateActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, 2131231943);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231943' for method 'submitEvaluationOnClick' was not found. If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.submitEvaluationOnClick();
        }
      });
  }

  public static void reset(com.alvivel.axt.activity.azj.AzjClassEvaluateActivity target) {
    com.alvivel.axt.activity.azj.AzjBaseEvaluateActivity$$ViewInjector.reset(target);
  }
}
