/*
 * Binds the item_selected_media layout, whose root is a FrameLayout, to five typed child
 * references, including a CornerImageView picture and a RelativeLayout video cover. inflate builds
 * the view tree from the layout and hands it to bind. bind can also wrap an already-inflated tree,
 * such as a recycled row. Lookups run in a fixed order, and the first absent id aborts
 * construction with a NullPointerException, so a returned holder always has every field set.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CornerImageView;

public final class ItemSelectedMediaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final CornerImageView ivPicture;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final RelativeLayout rlVideoCover;

  @NonNull
  public final TextView videoDuration;

  private ItemSelectedMediaBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClose,
      @NonNull CornerImageView ivPicture, @NonNull ImageView ivStart,
      @NonNull RelativeLayout rlVideoCover, @NonNull TextView videoDuration) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.ivPicture = ivPicture;
    this.ivStart = ivStart;
    this.rlVideoCover = rlVideoCover;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The result is detached, and its root keeps no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here whatever the caller's flag, so the call returns the inflated
    // root itself; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_selected_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a FrameLayout, since it is cast before returning. A
   * missing child makes this throw instead of returning a partial holder.
   */
  @NonNull
  public static ItemSelectedMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      CornerImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.rl_video_cover;
      RelativeLayout rlVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCover == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all five lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new ItemSelectedMediaBinding((FrameLayout) rootView, flClose, ivPicture, ivStart,
          rlVideoCover, videoDuration);
    }
    // Reached only via break, with id still holding the id whose lookup returned null. For
    // example, it is R.id.iv_start if the picture was found but the start icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
