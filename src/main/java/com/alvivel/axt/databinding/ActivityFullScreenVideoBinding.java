/*
 * Binds the activity_full_screen_video layout: a LinearLayout root holding an AxtMediaPlayer, a
 * save text and its RelativeLayout group. bind casts the root first, then requires video_save,
 * video_save_group and video_view in that order, throwing with the first absent id.
 * llFullScreenVideo and getRoot are the same view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.media.AxtMediaPlayer;

public final class ActivityFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFullScreenVideo;

  @NonNull
  public final TextView videoSave;

  @NonNull
  public final RelativeLayout videoSaveGroup;

  @NonNull
  public final AxtMediaPlayer videoView;

  private ActivityFullScreenVideoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFullScreenVideo, @NonNull TextView videoSave,
      @NonNull RelativeLayout videoSaveGroup, @NonNull AxtMediaPlayer videoView) {
    this.rootView = rootView;
    this.llFullScreenVideo = llFullScreenVideo;
    this.videoSave = videoSave;
    this.videoSaveGroup = videoSaveGroup;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built with parent's layout params but not attached; the addView below attaches it and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullScreenVideoBinding bind(@NonNull View rootView) {
    // The cast happens before the labeled block, so a root of another type throws
    // ClassCastException without reaching the lookups.
    LinearLayout llFullScreenVideo = (LinearLayout) rootView;

    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.video_save;
      TextView videoSave = ViewBindings.findChildViewById(rootView, id);
      if (videoSave == null) {
        break missingId;
      }

      id = R.id.video_save_group;
      RelativeLayout videoSaveGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoSaveGroup == null) {
        break missingId;
      }

      id = R.id.video_view;
      // A view under video_view that is not an AxtMediaPlayer fails the implicit cast here rather
      // than producing the missing-view error.
      AxtMediaPlayer videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityFullScreenVideoBinding((LinearLayout) rootView, llFullScreenVideo,
          videoSave, videoSaveGroup, videoView);
    }
    // With video_save_group absent, for example, id was last set to R.id.video_save_group, and
    // getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
