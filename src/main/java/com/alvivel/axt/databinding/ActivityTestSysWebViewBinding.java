/*
 * Binds the activity_test_sys_web_view layout, a ConstraintLayout root containing a BridgeWebView
 * with ID web_view. bind needs just that one lookup. webRootView is the root cast to
 * ConstraintLayout, so it and getRoot refer to the same view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;

public final class ActivityTestSysWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout webRootView;

  @NonNull
  public final BridgeWebView webView;

  private ActivityTestSysWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout webRootView, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.webRootView = webRootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestSysWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestSysWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; it joins parent only through the addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_sys_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestSysWebViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup and before id is set, so only the web_view lookup can reach the
      // throw; a root that is not a ConstraintLayout fails here with ClassCastException instead.
      ConstraintLayout webRootView = (ConstraintLayout) rootView;

      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityTestSysWebViewBinding((ConstraintLayout) rootView, webRootView, webView);
    }
    // id here always equals R.id.web_view, the only lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
