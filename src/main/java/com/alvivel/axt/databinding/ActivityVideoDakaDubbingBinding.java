/*
 * Binds the activity_video_daka_dubbing layout, a ConstraintLayout holding a
 * DakaDubbingVideoDetailView and a DubbingMediaPlayer. bind looks both up by id below the root and
 * only then casts the root, so a missing child is reported before the root type is checked. The
 * resulting binding keeps all three views in final fields.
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
import com.alvivel.axt.activity.teacher.daka.DakaDubbingVideoDetailView;
import com.alvivel.axt.media.DubbingMediaPlayer;

public final class ActivityVideoDakaDubbingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DakaDubbingVideoDetailView dubbingVideoDetailView;

  @NonNull
  public final DubbingMediaPlayer mediaPlayer;

  private ActivityVideoDakaDubbingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DakaDubbingVideoDetailView dubbingVideoDetailView,
      @NonNull DubbingMediaPlayer mediaPlayer) {
    this.rootView = rootView;
    this.dubbingVideoDetailView = dubbingVideoDetailView;
    this.mediaPlayer = mediaPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDakaDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDakaDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the call returns the layout root, not the parent. addView
    // below attaches it when asked and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_video_daka_dubbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDakaDubbingBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported.
    int id;
    // id is set before each lookup, so with dubbing_video_detail_view present and media_player
    // absent, the break leaves id as R.id.media_player.
    missingId: {
      id = R.id.dubbing_video_detail_view;
      DakaDubbingVideoDetailView dubbingVideoDetailView = ViewBindings.findChildViewById(rootView, id);
      if (dubbingVideoDetailView == null) {
        break missingId;
      }

      id = R.id.media_player;
      DubbingMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new ActivityVideoDakaDubbingBinding((ConstraintLayout) rootView, dubbingVideoDetailView,
          mediaPlayer);
    }
    // getResourceName maps the id to a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
