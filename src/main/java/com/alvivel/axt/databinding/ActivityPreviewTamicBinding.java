/*
 * Binds the Tamic preview layout, a RelativeLayout root with an ImageButton and a BridgeWebView.
 * inflate produces the tree and hands it to bind, which finds both children by id and throws
 * naming the first one absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;

public final class ActivityPreviewTamicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final RelativeLayout rlPreviewTamic;

  @NonNull
  public final BridgeWebView webView;

  private ActivityPreviewTamicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imgBack, @NonNull RelativeLayout rlPreviewTamic,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.rlPreviewTamic = rlPreviewTamic;
    this.webView = webView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewTamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, for callers that place the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewTamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind receives the new root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_preview_tamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewTamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If img_back is missing, the block exits with id still set to img_back, so the web view is
    // never searched and the message names img_back.
    missingId: {
      id = R.id.img_back;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The root is cast, not looked up, to fill rlPreviewTamic; a root that is not a
      // RelativeLayout throws here.
      RelativeLayout rlPreviewTamic = (RelativeLayout) rootView;

      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPreviewTamicBinding((RelativeLayout) rootView, imgBack, rlPreviewTamic,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
