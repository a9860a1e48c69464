/*
 * Binds the dubbing_sign_default_page layout, a LinearLayout root with an image and a text view.
 * The root is exposed twice, through getRoot and as emptyLayout. bind obtains it by casting, then
 * looks up the two children, and throws naming the first one that is missing.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class DubbingSignDefaultPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final TextView tvDefault;

  private DubbingSignDefaultPageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull ImageView ivDefault,
      @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.ivDefault = ivDefault;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingSignDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingSignDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only while attachToParent is false; otherwise addView below throws.
    View root = inflater.inflate(R.layout.dubbing_sign_default_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingSignDefaultPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast rather than by lookup because the child search does not match
      // the root itself; a root of another type throws ClassCastException here, before any lookup
      // runs.
      LinearLayout emptyLayout = (LinearLayout) rootView;

      // iv_default is checked before tv_default; whichever is missing first is the one named in
      // the exception.
      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      return new DubbingSignDefaultPageBinding((LinearLayout) rootView, emptyLayout, ivDefault,
          tvDefault);
    }
    // Reached only through a break, so id is the ID of the missing child, converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
