/*
 * Adds the layout_album_default_introduce content, a single BridgeWebView, into a caller's
 * container and exposes that web view. inflate attaches the views to the parent and binds the
 * parent, so getRoot returns the container passed in.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.axt.R;

public final class LayoutAlbumDefaultIntroduceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The only child looked up, so bind fails if web_view is absent.
   */
  @NonNull
  public final BridgeWebView webView;

  private LayoutAlbumDefaultIntroduceBinding(@NonNull View rootView,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumDefaultIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_album_default_introduce, parent);
    // bind searches the parent because inflation put the views there.
    return bind(parent);
  }

  @NonNull
  public static LayoutAlbumDefaultIntroduceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      id = R.id.web_view;
      // A view with this id that is not a BridgeWebView throws ClassCastException on assignment.
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LayoutAlbumDefaultIntroduceBinding(rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
