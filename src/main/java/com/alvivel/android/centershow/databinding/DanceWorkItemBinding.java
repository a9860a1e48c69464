/*
 * Binds the dance_work_item layout, whose root is a ConstraintLayout. Five children are held: four
 * TextViews and a CornerImageView for the cover. bind finds them by id in a fixed order and either
 * returns a fully populated instance or throws a NullPointerException naming the first id not
 * found. inflate creates the layout and delegates to bind.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;
import com.alvivel.android.library.view.CornerImageView;

public final class DanceWorkItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView extraInfo;

  /**
   * CornerImageView comes from the com.alvivel library view package.
   */
  @NonNull
  public final CornerImageView videoCover;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView workLikeCount;

  private DanceWorkItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView extraInfo,
      @NonNull CornerImageView videoCover, @NonNull TextView videoName,
      @NonNull TextView videoTime, @NonNull TextView workLikeCount) {
    this.rootView = rootView;
    this.extraInfo = extraInfo;
    this.videoCover = videoCover;
    this.videoName = videoName;
    this.videoTime = videoTime;
    this.workLikeCount = workLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanceWorkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanceWorkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself. Parent, when present,
    // only supplies layout params until the manual attach.
    View root = inflater.inflate(R.layout.dance_work_item, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanceWorkItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run extra_info, video_cover, video_name, video_time, work_like_count. A break
    // keeps id at the failed one. For example, a layout lacking video_time but having the rest
    // reports R.id.video_time.
    missingId: {
      id = R.id.extra_info;
      TextView extraInfo = ViewBindings.findChildViewById(rootView, id);
      if (extraInfo == null) {
        break missingId;
      }

      id = R.id.video_cover;
      // The result is type-checked at this assignment. A view with this id that is not a
      // CornerImageView throws ClassCastException.
      CornerImageView videoCover = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.work_like_count;
      TextView workLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (workLikeCount == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens last. A wrong root type is reported only
      // after all children resolve.
      return new DanceWorkItemBinding((ConstraintLayout) rootView, extraInfo, videoCover, videoName,
          videoTime, workLikeCount);
    }
    // getResourceName converts the failed id into package:type/entry text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
