/*
 * Binds the service-terms screen, built from R.layout.activity_service_terms: a ConstraintLayout
 * root, a TextView, a divider View and a BridgeWebView. inflate builds the tree and bind fills the
 * fields, stopping at the first child that is absent. Callers then reach these views through the
 * binding's public final fields.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;

public final class ActivityServiceTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clServiceTerms;

  @NonNull
  public final TextView tvCancelAuth;

  @NonNull
  public final View viewLineGray;

  @NonNull
  public final BridgeWebView webView;

  private ActivityServiceTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clServiceTerms, @NonNull TextView tvCancelAuth,
      @NonNull View viewLineGray, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.clServiceTerms = clServiceTerms;
    this.tvCancelAuth = tvCancelAuth;
    this.viewLineGray = viewLineGray;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_terms, parent, false);
    // The root is added here after being inflated detached. attachToParent set to true needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // clServiceTerms is the root cast to ConstraintLayout, not a child lookup, so it never
      // causes the missing-id error.
      ConstraintLayout clServiceTerms = (ConstraintLayout) rootView;

      id = R.id.tv_cancel_auth;
      TextView tvCancelAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAuth == null) {
        break missingId;
      }

      id = R.id.view_line_gray;
      // The variable is declared as a plain View, so any view type that carries view_line_gray is
      // accepted.
      View viewLineGray = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGray == null) {
        break missingId;
      }

      // The security-verify layout also uses the id web_view. This lookup searches only under this
      // root, so the two layouts do not clash.
      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityServiceTermsBinding((ConstraintLayout) rootView, clServiceTerms,
          tvCancelAuth, viewLineGray, webView);
    }
    // id names whichever of tv_cancel_auth, view_line_gray or web_view failed first, checked in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
