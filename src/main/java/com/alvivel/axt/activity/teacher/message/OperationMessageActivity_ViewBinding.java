/*
 * Assigns the activity's webView field from the webview id when bound, and clears it on unbind
 * before the parent binding releases its own views.
 */
package com.alvivel.axt.activity.teacher.message;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;

public class OperationMessageActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private OperationMessageActivity target;

  public OperationMessageActivity_ViewBinding(OperationMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperationMessageActivity_ViewBinding(OperationMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    OperationMessageActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
