/*
 * Binds the popup-jump screen's webview id as a BridgeWebView into its webView field, and clears
 * that field on unbind.
 */
package com.alvivel.axt.activity.teacher.message;

import android.view.View;

import butterknife.internal.Utils;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;

public class OperationMessagePopupJumpActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private OperationMessagePopupJumpActivity target;

  public OperationMessagePopupJumpActivity_ViewBinding(OperationMessagePopupJumpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperationMessagePopupJumpActivity_ViewBinding(OperationMessagePopupJumpActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Requires the layout's webview to be a BridgeWebView; any other view type fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    OperationMessagePopupJumpActivity target = this.target;
    // Bindings can be cleared only once; repeated calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // Parent views are released after this class's own field.
    super.unbind();
  }
}
