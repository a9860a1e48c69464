/*
 * View binding for the activity_default_webview layout, whose root view is itself the
 * BridgeWebView. There are no children to look up, so bind only null-checks and casts.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.library.R;

public final class ActivityDefaultWebviewBinding implements ViewBinding {
  @NonNull
  private final BridgeWebView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final BridgeWebView webView;

  private ActivityDefaultWebviewBinding(@NonNull BridgeWebView rootView,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public BridgeWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_default_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultWebviewBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, which would otherwise store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a BridgeWebView throws ClassCastException.
    BridgeWebView webView = (BridgeWebView) rootView;

    return new ActivityDefaultWebviewBinding((BridgeWebView) rootView, webView);
  }
}
