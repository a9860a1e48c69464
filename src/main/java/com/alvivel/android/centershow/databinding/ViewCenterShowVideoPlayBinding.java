/*
 * Gives typed final fields for the six child views of the view_center_show_video_play layout,
 * whose root is a FrameLayout: two custom video view classes, two image views, a FrameLayout and a
 * TextView. Callers either inflate a new tree or hand an existing one to bind. bind resolves each
 * child once, in field order, and constructs the object only when none is missing, so every field
 * of a returned instance is set.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.view.Alo7VideoPlayer;
import com.alvivel.android.centershow.view.CenterShowVideoView;
import com.alvivel.android.library.view.CornerImageView;

public final class ViewCenterShowVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CenterShowVideoView centerShowVideoView;

  @NonNull
  public final ImageView ivCenterShowVideoPlay;

  @NonNull
  public final CornerImageView ivVideoCover;

  @NonNull
  public final FrameLayout llCenterShowVideoCover;

  @NonNull
  public final TextView tvInvalidVideo;

  @NonNull
  public final Alo7VideoPlayer vvCenter;

  /**
   * Private, so only bind creates instances, after every child has been found.
   */
  private ViewCenterShowVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull CenterShowVideoView centerShowVideoView, @NonNull ImageView ivCenterShowVideoPlay,
      @NonNull CornerImageView ivVideoCover, @NonNull FrameLayout llCenterShowVideoCover,
      @NonNull TextView tvInvalidVideo, @NonNull Alo7VideoPlayer vvCenter) {
    this.rootView = rootView;
    this.centerShowVideoView = centerShowVideoView;
    this.ivCenterShowVideoPlay = ivCenterShowVideoPlay;
    this.ivVideoCover = ivVideoCover;
    this.llCenterShowVideoCover = llCenterShowVideoCover;
    this.tvInvalidVideo = tvInvalidVideo;
    this.vvCenter = vvCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCenterShowVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from its XML attributes until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCenterShowVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout-param generation; attaching is done separately so that the
    // inflater returns the layout root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.view_center_show_video_play, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCenterShowVideoPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // id is assigned before each lookup, so after any break it names the view that was absent.
    missingId: {
      id = R.id.center_show_video_view;
      CenterShowVideoView centerShowVideoView = ViewBindings.findChildViewById(rootView, id);
      if (centerShowVideoView == null) {
        break missingId;
      }

      id = R.id.iv_center_show_video_play;
      ImageView ivCenterShowVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterShowVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      CornerImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ll_center_show_video_cover;
      FrameLayout llCenterShowVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (llCenterShowVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_invalid_video;
      TextView tvInvalidVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvInvalidVideo == null) {
        break missingId;
      }

      id = R.id.vv_center;
      // The result is cast to the custom player class on assignment, so if the view with this id
      // has another class, ClassCastException is thrown instead of the missing-view path.
      Alo7VideoPlayer vvCenter = ViewBindings.findChildViewById(rootView, id);
      if (vvCenter == null) {
        break missingId;
      }

      // The root cast happens after all six lookups, so a root that is not a FrameLayout is
      // reported by ClassCastException, not by the missing-view message.
      return new ViewCenterShowVideoPlayBinding((FrameLayout) rootView, centerShowVideoView,
          ivCenterShowVideoPlay, ivVideoCover, llCenterShowVideoCover, tvInvalidVideo, vvCenter);
    }
    // Example: if only iv_video_cover is absent, the first two lookups succeed, the third breaks,
    // and the message carries the full resource name of iv_video_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
