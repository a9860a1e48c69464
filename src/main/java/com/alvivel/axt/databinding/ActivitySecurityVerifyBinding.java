/*
 * Binds the security-verification layout: a ConstraintLayout root and the BridgeWebView with id
 * web_view inside it. inflate builds R.layout.activity_security_verify and calls bind. bind checks
 * for the web view and throws, naming its id, when it is absent.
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

public final class ActivitySecurityVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSecurityVerify;

  @NonNull
  public final BridgeWebView webView;

  private ActivitySecurityVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSecurityVerify, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.clSecurityVerify = clSecurityVerify;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecurityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecurityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_security_verify, parent, false);
    // The root was inflated detached and is added here. If attachToParent is true while parent is
    // null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecurityVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as clSecurityVerify, so no lookup is made for it. A root that is
      // not a ConstraintLayout fails here with ClassCastException rather than the named error.
      ConstraintLayout clSecurityVerify = (ConstraintLayout) rootView;

      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySecurityVerifyBinding((ConstraintLayout) rootView, clSecurityVerify,
          webView);
    }
    // Only the web_view lookup can break out of the block, so the message always names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
