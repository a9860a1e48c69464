/*
 * Gives typed access to the activity_default_webview layout: a ConstraintLayout root and the
 * BridgeWebView inside it. inflate builds the layout and calls bind, which throws if the web view
 * is absent.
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

public final class ActivityDefaultWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, as the root carries this id.
   */
  @NonNull
  public final ConstraintLayout webRootView;

  @NonNull
  public final BridgeWebView webView;

  private ActivityDefaultWebviewBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityDefaultWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is done by hand so that bind gets the
    // root, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_default_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultWebviewBinding bind(@NonNull View rootView) {
    // findChildViewById looks only below rootView, so the root is cast. Another root type throws
    // ClassCastException.
    ConstraintLayout webRootView = (ConstraintLayout) rootView;

    int id = R.id.web_view;
    BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView == null) {
      // getResourceName gives package:type/name, naming the absent id in the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityDefaultWebviewBinding((ConstraintLayout) rootView, webRootView, webView);
  }
}
