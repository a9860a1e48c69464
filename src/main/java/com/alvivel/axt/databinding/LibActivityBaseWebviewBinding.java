/*
 * Inflates or wraps the base web view layout and binds its WebView and ProgressBar under a
 * LinearLayout root. bind looks up the WebView first, then the progress bar. It throws a
 * NullPointerException naming the first missing id, and otherwise returns an instance holding
 * both.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class LibActivityBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView libBaseWebview;

  @NonNull
  public final ProgressBar libBaseWebviewProgressBar;

  private LibActivityBaseWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView libBaseWebview, @NonNull ProgressBar libBaseWebviewProgressBar) {
    this.rootView = rootView;
    this.libBaseWebview = libBaseWebview;
    this.libBaseWebviewProgressBar = libBaseWebviewProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the LinearLayout root. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.lib_activity_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibActivityBaseWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lib_base_webview;
      // Breaks with id set to lib_base_webview if that view is absent, so a layout missing both
      // views reports only the WebView.
      WebView libBaseWebview = ViewBindings.findChildViewById(rootView, id);
      if (libBaseWebview == null) {
        break missingId;
      }

      id = R.id.lib_base_webview_progress_bar;
      ProgressBar libBaseWebviewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (libBaseWebviewProgressBar == null) {
        break missingId;
      }

      // Requires the root element to be a LinearLayout; any other type throws ClassCastException.
      return new LibActivityBaseWebviewBinding((LinearLayout) rootView, libBaseWebview,
          libBaseWebviewProgressBar);
    }
    // getResourceName can itself throw Resources.NotFoundException when the id has no resource
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
