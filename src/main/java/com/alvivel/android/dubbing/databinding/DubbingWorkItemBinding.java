/*
 * Binds a work list item rooted in a ConstraintLayout, exposing its cover ImageView and four
 * TextViews. The inflate methods produce the view tree and delegate to bind, which checks the five
 * children one after another. It builds the binding only when every one exists, and otherwise
 * throws with the name of the first missing id.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class DubbingWorkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dubbingWorkLikeCount;

  @NonNull
  public final TextView publishVideo;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoTime;

  private DubbingWorkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dubbingWorkLikeCount, @NonNull TextView publishVideo,
      @NonNull ImageView videoCover, @NonNull TextView videoName, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.dubbingWorkLikeCount = dubbingWorkLikeCount;
    this.publishVideo = publishVideo;
    this.videoCover = videoCover;
    this.videoName = videoName;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, decides the layout params of the item root. It is attached only when
    // attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.dubbing_work_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingWorkItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it can still read the id that failed.
    int id;
    missingId: {
      id = R.id.dubbing_work_like_count;
      TextView dubbingWorkLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (dubbingWorkLikeCount == null) {
        break missingId;
      }

      id = R.id.publish_video;
      TextView publishVideo = ViewBindings.findChildViewById(rootView, id);
      if (publishVideo == null) {
        break missingId;
      }

      // Each lookup is typed by its local variable, so a view found under video_cover that is not
      // an ImageView makes the assignment fail with ClassCastException.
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

      // Root must be a ConstraintLayout, or this cast throws.
      return new DubbingWorkItemBinding((ConstraintLayout) rootView, dubbingWorkLikeCount,
          publishVideo, videoCover, videoName, videoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
