/*
 * Binds the single WebView field of AiReportActivity by id and throws IllegalStateException when
 * the view is missing; reset clears the field. No parent binder is called here, since the activity
 * extends AppCompatActivity directly.
 */
package com.alvivel.axt.activity.web;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class AiReportActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.web.AiReportActivity target, Object source) {

    View view;
    view = finder.findById(source, R.id.web_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232275' for field 'webView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.webView = (android.webkit.WebView) view;
  }

  public static void reset(com.alvivel.axt.activity.web.AiReportActivity target) {
    target.webView = null;
  }
}
