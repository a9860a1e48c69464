/*
 * Binds the activity_video_dubbing layout to typed fields: inflate builds the view tree, bind
 * finds the two required children under the root and wraps them, and getRoot returns the root
 * ConstraintLayout. Instances come only from bind, so both child fields are non-null once it
 * returns.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.media.DubbingMediaPlayer;
import com.alvivel.axt.mediacontent.video.dubbing.DubbingVideoDetailView;

public final class ActivityVideoDubbingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DubbingMediaPlayer mediaPlayer;

  @NonNull
  public final DubbingVideoDetailView videoDetailView;

  private ActivityVideoDubbingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DubbingMediaPlayer mediaPlayer, @NonNull DubbingVideoDetailView videoDetailView) {
    this.rootView = rootView;
    this.mediaPlayer = mediaPlayer;
    this.videoDetailView = videoDetailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater fit the root's layout params to parent without
    // attaching it; attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_dubbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDubbingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Each lookup sets id before searching; a tree holding media_player but not video_detail_view
    // leaves with id set to video_detail_view.
    missingId: {
      id = R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.video_detail_view;
      DubbingVideoDetailView videoDetailView = ViewBindings.findChildViewById(rootView, id);
      if (videoDetailView == null) {
        break missingId;
      }

      return new ActivityVideoDubbingBinding((ConstraintLayout) rootView, mediaPlayer,
          videoDetailView);
    }
    // Reached only by a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
