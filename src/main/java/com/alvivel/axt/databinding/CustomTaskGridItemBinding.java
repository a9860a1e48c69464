/*
 * Holds typed references to the children of the custom_task_grid_item layout: a cover view, an
 * image, a play icon, a duration text and a ConstraintLayout Group. The inflate overloads create
 * the tree from the layout and pass its root to bind. bind resolves each child by id in field
 * order and builds the holder; callers then read the public final fields and getRoot. A root that
 * lacks any child fails in bind with a NullPointerException naming that child's resource.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class CustomTaskGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentCover;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView videoDuration;

  /**
   * This is a ConstraintLayout Group, so changing its visibility also changes the views it
   * references in the layout, not just itself.
   */
  @NonNull
  public final Group videoInfoGroup;

  private CustomTaskGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentCover, @NonNull ImageView contentImage, @NonNull ImageView playIcon,
      @NonNull TextView videoDuration, @NonNull Group videoInfoGroup) {
    this.rootView = rootView;
    this.contentCover = contentCover;
    this.contentImage = contentImage;
    this.playIcon = playIcon;
    this.videoDuration = videoDuration;
    this.videoInfoGroup = videoInfoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTaskGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTaskGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the call returns the item root rather than parent. parent is still
    // passed so that the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.custom_task_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTaskGridItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
      id = R.id.content_cover;
      View contentCover = ViewBindings.findChildViewById(rootView, id);
      if (contentCover == null) {
        break missingId;
      }

      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.video_duration;
      TextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.video_info_group;
      // The Group is looked up like any other child. If it is missing, the binding fails even when
      // the four views before it were found.
      Group videoInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoGroup == null) {
        break missingId;
      }

      return new CustomTaskGridItemBinding((ConstraintLayout) rootView, contentCover, contentImage,
          playIcon, videoDuration, videoInfoGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
