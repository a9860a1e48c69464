/*
 * Binds the view fields of BaseWebViewActivity. inject runs the MainFrameActivity binding first,
 * then looks up ida_web_view in source and casts it into idaWebView. reset clears in the same
 * parent-first order.
 */
package com.alvivel.axt.activity.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class BaseWebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BaseWebViewActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.ida_web_view);
    // A missing view stops inject with IllegalStateException, so idaWebView is never left null for
    // later code to use.
    if (view == null) {
      throw new IllegalStateException("Required view with id '"
          + "2131231344" + "' for field 'idaWebView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.idaWebView = (WebView) view;
  }

  public static void reset(BaseWebViewActivity target) {
	MainFrameActivity$$ViewInjector.reset(target);
    target.idaWebView = null;
  }
}
