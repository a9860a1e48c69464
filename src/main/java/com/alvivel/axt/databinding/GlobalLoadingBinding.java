/*
 * Binds the global_loading layout, a FrameLayout root containing one ImageView found under
 * global_loading_image. bind does that single lookup and builds the binding, or throws naming the
 * id. The inflate overloads create the tree and call bind, attaching to a parent only when asked.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class GlobalLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null once constructed, since bind returns only after the lookup succeeds.
   */
  @NonNull
  public final ImageView globalLoadingImage;

  private GlobalLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView globalLoadingImage) {
    this.rootView = rootView;
    this.globalLoadingImage = globalLoadingImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the FrameLayout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.global_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalLoadingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.global_loading_image;
      ImageView globalLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (globalLoadingImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; otherwise it throws
      // ClassCastException.
      return new GlobalLoadingBinding((FrameLayout) rootView, globalLoadingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
