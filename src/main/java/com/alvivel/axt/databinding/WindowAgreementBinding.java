/*
 * Wraps the window_agreement layout, exposing its RelativeLayout root, two TextViews, a close
 * ImageView and a BridgeWebView. Both inflate overloads inflate the layout and forward the root to
 * bind. bind resolves the four children by ID in a fixed order and constructs the binding only if
 * all are found. Otherwise it throws a NullPointerException with the first missing ID's resource
 * name. Unlike most of the other bindings here, the root is typed as a RelativeLayout.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;

public final class WindowAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView agreeView;

  @NonNull
  public final TextView agreementTitle;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final BridgeWebView webView;

  private WindowAgreementBinding(@NonNull RelativeLayout rootView, @NonNull TextView agreeView,
      @NonNull TextView agreementTitle, @NonNull ImageView closeView,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.agreeView = agreeView;
    this.agreementTitle = agreementTitle;
    this.closeView = closeView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and its XML layout params are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the RelativeLayout root that bind casts. The parent
    // only supplies layout params, and addView does the attaching.
    View root = inflater.inflate(R.layout.window_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup. For example, if agree_view and agreement_title are
      // found but close_view is not, id is R.id.close_view at the break, and web_view is never
      // looked up.
      id = R.id.agree_view;
      TextView agreeView = ViewBindings.findChildViewById(rootView, id);
      if (agreeView == null) {
        break missingId;
      }

      id = R.id.agreement_title;
      TextView agreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (agreementTitle == null) {
        break missingId;
      }

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The result is cast to BridgeWebView at this assignment, so a view with this ID of another
      // class throws ClassCastException instead of reaching the null check.
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a LinearLayout or other root throws
      // ClassCastException here.
      return new WindowAgreementBinding((RelativeLayout) rootView, agreeView, agreementTitle,
          closeView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
