/*
 * Binds the BridgeWebView of BaseJsEmbeddedWebActivity after first calling the MainFrameActivity
 * binder for the inherited views. A missing webview id raises IllegalStateException naming
 * webView, and reset clears the parent's views before this field.
 */
package com.alvivel.axt.activity.web;

import android.view.View;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class BaseJsEmbeddedWebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.web.BaseJsEmbeddedWebActivity target, Object source) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findById(source, R.id.webview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131232276' for field 'webView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.webView = (com.alvivel.android.frameworkbase.jsbridge.BridgeWebView) view;
  }

  public static void reset(com.alvivel.axt.activity.web.BaseJsEmbeddedWebActivity target) {
    com.alvivel.axt.activity.MainFrameActivity$$ViewInjector.reset(target);

    target.webView = null;
  }
}
