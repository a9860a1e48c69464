/*
 * Exposes the btnStart Button and the textureViewBackgroundVideo TextureView of the
 * activity_video_preview_test layout, whose root is a ConstraintLayout. inflate creates the view
 * tree and hands its root to bind. bind looks up both children by id and fails with a named
 * exception if either is absent, so every field of a returned instance is non-null.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;

public final class ActivityVideoPreviewTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TextureView textureViewBackgroundVideo;

  private ActivityVideoPreviewTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStart, @NonNull TextureView textureViewBackgroundVideo) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.textureViewBackgroundVideo = textureViewBackgroundVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. Parent only
    // supplies layout params here, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_video_preview_test, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewTestBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, btnStart then textureViewBackgroundVideo. The first null
    // breaks out with id still set to the id that failed.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.textureViewBackgroundVideo;
      TextureView textureViewBackgroundVideo = ViewBindings.findChildViewById(rootView, id);
      if (textureViewBackgroundVideo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found. A root of another
      // type therefore throws ClassCastException here rather than at the start.
      return new ActivityVideoPreviewTestBinding((ConstraintLayout) rootView, btnStart,
          textureViewBackgroundVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
