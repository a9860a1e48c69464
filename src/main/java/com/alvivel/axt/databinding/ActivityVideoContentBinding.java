/*
 * Binds the activity_video_content layout: a FrameLayout root, also exposed as flVideoContent,
 * that holds a LinearLayout with id ll_album_introduce and an AxtMediaPlayer with id media_player.
 * bind casts the root and finds both children below it. If either is absent, it throws and names
 * the first missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.media.AxtMediaPlayer;

public final class ActivityVideoContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, from the root cast in bind.
   */
  @NonNull
  public final FrameLayout flVideoContent;

  @NonNull
  public final LinearLayout llAlbumIntroduce;

  @NonNull
  public final AxtMediaPlayer mediaPlayer;

  private ActivityVideoContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flVideoContent, @NonNull LinearLayout llAlbumIntroduce,
      @NonNull AxtMediaPlayer mediaPlayer) {
    this.rootView = rootView;
    this.flVideoContent = flVideoContent;
    this.llAlbumIntroduce = llAlbumIntroduce;
    this.mediaPlayer = mediaPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so inflate returns the layout root itself, which bind needs.
    // Attaching is done by addView, which throws on a null parent.
    View root = inflater.inflate(R.layout.activity_video_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoContentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported.
    int id;
    missingId: {
      // The cast precedes the lookups, so a wrong root type throws ClassCastException rather than
      // the missing-view exception.
      FrameLayout flVideoContent = (FrameLayout) rootView;

      // ll_album_introduce is checked before media_player, so when both are missing the error
      // names ll_album_introduce.
      id = R.id.ll_album_introduce;
      LinearLayout llAlbumIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumIntroduce == null) {
        break missingId;
      }

      id = R.id.media_player;
      AxtMediaPlayer mediaPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayer == null) {
        break missingId;
      }

      return new ActivityVideoContentBinding((FrameLayout) rootView, flVideoContent, llAlbumIntroduce,
          mediaPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
