/*
 * Binds the global_loading layout, a FrameLayout root with two ImageViews: a loading image and its
 * shadow. inflate creates the tree and delegates to bind, which resolves both images by id, image
 * first, and fails on the first one absent; the root is cast only when the binding is built.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.R;

public final class GlobalLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView globalLoadingImage;

  @NonNull
  public final ImageView globalLoadingImageShadow;

  private GlobalLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView globalLoadingImage, @NonNull ImageView globalLoadingImageShadow) {
    this.rootView = rootView;
    this.globalLoadingImage = globalLoadingImage;
    this.globalLoadingImageShadow = globalLoadingImageShadow;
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
    // Parent is passed only for layout parameters; attachment happens through addView when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.global_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // If both images are missing, only global_loading_image is reported, because the lookup
      // stops at the first failure.
      id = R.id.global_loading_image;
      ImageView globalLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (globalLoadingImage == null) {
        break missingId;
      }

      id = R.id.global_loading_image_shadow;
      ImageView globalLoadingImageShadow = ViewBindings.findChildViewById(rootView, id);
      if (globalLoadingImageShadow == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root that is not a FrameLayout gives
      // ClassCastException rather than the missing-view error.
      return new GlobalLoadingBinding((FrameLayout) rootView, globalLoadingImage,
          globalLoadingImageShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
