/*
 * Binds the web view and its progress bar into ClazzWorkWebViewActivity fields, looking them up
 * under the window's decor view unless another root is passed. unbind nulls both fields and throws
 * if it is called a second time.
 */
package com.alvivel.axt.activity.teacher.report;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ClazzWorkWebViewActivity_ViewBinding implements Unbinder {
  private ClazzWorkWebViewActivity target;

  public ClazzWorkWebViewActivity_ViewBinding(ClazzWorkWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClazzWorkWebViewActivity_ViewBinding(ClazzWorkWebViewActivity target, View source) {
    this.target = target;

    // Both ids must exist in the inflated layout with matching types; otherwise binding throws
    // instead of leaving a null field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.lib_base_webview, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.lib_base_webview_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ClazzWorkWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the bound views.
    target.webView = null;
    target.progressBar = null;
  }
}
