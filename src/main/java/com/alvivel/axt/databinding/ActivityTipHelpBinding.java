/*
 * Binds the activity_tip_help layout. bind exposes the LinearLayout root twice, as getRoot and as
 * llTipCannotReceiveSmsMain, plus the BridgeWebView found by the web_view id. Only the web view is
 * looked up, so it is the one view whose absence can be reported by name.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;

public final class ActivityTipHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout llTipCannotReceiveSmsMain;

  @NonNull
  public final BridgeWebView webView;

  private ActivityTipHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTipCannotReceiveSmsMain, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.llTipCannotReceiveSmsMain = llTipCannotReceiveSmsMain;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only shapes layout params. The addView below attaches and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tip_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipHelpBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      LinearLayout llTipCannotReceiveSmsMain = (LinearLayout) rootView;

      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityTipHelpBinding((LinearLayout) rootView, llTipCannotReceiveSmsMain,
          webView);
    }
    // Reached only through the break, with id still R.id.web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
