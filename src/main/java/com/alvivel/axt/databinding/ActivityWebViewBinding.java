/*
 * Binds the activity_web_view layout, a FrameLayout root holding a SelectStudentView and a
 * BridgeWebView. inflate builds the tree and hands it to bind, which searches under the root for
 * both ids in order and wraps them, throwing with the first absent id's name otherwise.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.report.SelectStudentView;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectStudentView switchView;

  @NonNull
  public final BridgeWebView webView;

  private ActivityWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull SelectStudentView switchView, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and returns the FrameLayout itself;
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // switch_view is searched first, so when both views are absent the error names switch_view,
    // not web_view.
    missingId: {
      id = R.id.switch_view;
      SelectStudentView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException after both lookups
      // succeed.
      return new ActivityWebViewBinding((FrameLayout) rootView, switchView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
