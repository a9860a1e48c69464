/*
 * Binds a dubbing list entry laid out under a RelativeLayout root: a divider, a like count, a
 * publish button, a circular user icon, a user name, a video cover, a video name and a video time.
 * inflate builds the tree and hands it to bind. bind resolves all eight children in a fixed order
 * and constructs the binding only after each one is found. Once an instance exists, every public
 * field refers to a real view.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DubbingListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView dubbingWorkLikeCount;

  @NonNull
  public final Button publishVideo;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the view under user_icon must be of
   * that class; any other class makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoTime;

  private DubbingListItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull TextView dubbingWorkLikeCount, @NonNull Button publishVideo,
      @NonNull CircleImageView userIcon, @NonNull TextView userName, @NonNull ImageView videoCover,
      @NonNull TextView videoName, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.dubbingWorkLikeCount = dubbingWorkLikeCount;
    this.publishVideo = publishVideo;
    this.userIcon = userIcon;
    this.userName = userName;
    this.videoCover = videoCover;
    this.videoName = videoName;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so root is always the layout's own root view;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dubbing_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eight steps stores its ID first and breaks on null, so the exception reports the
    // first missing view in this order: bottom_divider, dubbing_work_like_count, publish_video,
    // user_icon, user_name, video_cover, video_name, video_time. For example, if only video_name
    // is absent, the first six lookups succeed and id ends on video_name.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.dubbing_work_like_count;
      TextView dubbingWorkLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (dubbingWorkLikeCount == null) {
        break missingId;
      }

      id = R.id.publish_video;
      Button publishVideo = ViewBindings.findChildViewById(rootView, id);
      if (publishVideo == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.video_cover;
      ImageView videoCover = ViewBindings.findChildViewById(rootView, id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.video_name;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the inflated root has another type.
      return new DubbingListItemBinding((RelativeLayout) rootView, bottomDivider,
          dubbingWorkLikeCount, publishVideo, userIcon, userName, videoCover, videoName, videoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
