/*
 * Binds the view_simple_audio layout, whose views are added straight into a caller-supplied parent
 * instead of under a root of their own. That parent becomes the binding's root, so getRoot returns
 * the caller's own container and is typed only as View. bind finds the pause button, the seek bar
 * and the two time labels below that root.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ViewSimpleAudioBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton musicPause;

  @NonNull
  public final SeekBar musicPlaySeekBar;

  @NonNull
  public final TextView musicTime;

  @NonNull
  public final TextView musicTimeCurrent;

  private ViewSimpleAudioBinding(@NonNull View rootView, @NonNull ImageButton musicPause,
      @NonNull SeekBar musicPlaySeekBar, @NonNull TextView musicTime,
      @NonNull TextView musicTimeCurrent) {
    this.rootView = rootView;
    this.musicPause = musicPause;
    this.musicPlaySeekBar = musicPlaySeekBar;
    this.musicTime = musicTime;
    this.musicTimeCurrent = musicTimeCurrent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This two-argument overload is the only inflate; the layout cannot be inflated here without a
   * parent.
   */
  @NonNull
  public static ViewSimpleAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull parent at run time, since the annotation alone does not stop a null
    // being passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the layout's views to
    // parent. That is why parent, not a new root, is handed to bind.
    inflater.inflate(R.layout.view_simple_audio, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSimpleAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.music_pause;
      ImageButton musicPause = ViewBindings.findChildViewById(rootView, id);
      if (musicPause == null) {
        break missingId;
      }

      id = R.id.music_play_seekBar;
      SeekBar musicPlaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (musicPlaySeekBar == null) {
        break missingId;
      }

      id = R.id.music_time;
      TextView musicTime = ViewBindings.findChildViewById(rootView, id);
      if (musicTime == null) {
        break missingId;
      }

      id = R.id.music_time_current;
      TextView musicTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (musicTimeCurrent == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any View that contains the four children can
      // be bound.
      return new ViewSimpleAudioBinding(rootView, musicPause, musicPlaySeekBar, musicTime,
          musicTimeCurrent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
