/*
 * Holds typed references to the views of the view_music_play_top layout: a ConstraintLayout root
 * with one ImageButton and one TextView. Either inflate overload creates the hierarchy and hands
 * its root to bind, which finds each child by ID and builds the immutable binding. bind can also
 * be called on a view inflated elsewhere.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ViewMusicPlayTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton musicLrc;

  @NonNull
  public final TextView musicMultiple;

  private ViewMusicPlayTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton musicLrc, @NonNull TextView musicMultiple) {
    this.rootView = rootView;
    this.musicLrc = musicLrc;
    this.musicMultiple = musicMultiple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMusicPlayTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicPlayTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new layout root rather than parent, and parent
    // only supplies layout params. Attaching afterwards keeps bind working on that root. An
    // attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_music_play_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMusicPlayTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // exception below names the first missing view. For example, it names music_multiple when only
    // music_lrc is found.
    missingId: {
      id = R.id.music_lrc;
      ImageButton musicLrc = ViewBindings.findChildViewById(rootView, id);
      if (musicLrc == null) {
        break missingId;
      }

      id = R.id.music_multiple;
      TextView musicMultiple = ViewBindings.findChildViewById(rootView, id);
      if (musicMultiple == null) {
        break missingId;
      }

      return new ViewMusicPlayTopBinding((ConstraintLayout) rootView, musicLrc, musicMultiple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
