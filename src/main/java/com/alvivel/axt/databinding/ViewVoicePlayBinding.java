/*
 * Binds the view_voice_play layout: a ConstraintLayout root with close and pause ImageButtons, a
 * SeekBar and two TextViews. Callers get a binding either from inflate, which creates the layout
 * and passes its root to bind, or from bind on an existing hierarchy. bind checks all five
 * children in declaration order and throws on the first absent one, so a returned binding never
 * holds a null field.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ViewVoicePlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton voiceClose;

  @NonNull
  public final ImageButton voicePause;

  @NonNull
  public final SeekBar voiceSeekBar;

  @NonNull
  public final TextView voiceTime;

  @NonNull
  public final TextView voiceTimeCurrent;

  private ViewVoicePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton voiceClose, @NonNull ImageButton voicePause,
      @NonNull SeekBar voiceSeekBar, @NonNull TextView voiceTime,
      @NonNull TextView voiceTimeCurrent) {
    this.rootView = rootView;
    this.voiceClose = voiceClose;
    this.voicePause = voicePause;
    this.voiceSeekBar = voiceSeekBar;
    this.voiceTime = voiceTime;
    this.voiceTimeCurrent = voiceTimeCurrent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoicePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoicePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, and parent contributes only
    // layout params. The addView below attaches the root when asked, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.view_voice_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoicePlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each assignment to id comes before its lookup, so after a break id identifies the missing
    // view. For example, if voice_seekBar is absent, the message names voice_seekBar and
    // voice_time is never looked up.
    missingId: {
      id = R.id.voice_close;
      ImageButton voiceClose = ViewBindings.findChildViewById(rootView, id);
      if (voiceClose == null) {
        break missingId;
      }

      id = R.id.voice_pause;
      ImageButton voicePause = ViewBindings.findChildViewById(rootView, id);
      if (voicePause == null) {
        break missingId;
      }

      id = R.id.voice_seekBar;
      // A child with this ID that is not a SeekBar causes a ClassCastException at this assignment
      // rather than the missing-view exception.
      SeekBar voiceSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (voiceSeekBar == null) {
        break missingId;
      }

      id = R.id.voice_time;
      TextView voiceTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceTime == null) {
        break missingId;
      }

      id = R.id.voice_time_current;
      TextView voiceTimeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (voiceTimeCurrent == null) {
        break missingId;
      }

      return new ViewVoicePlayBinding((ConstraintLayout) rootView, voiceClose, voicePause,
          voiceSeekBar, voiceTime, voiceTimeCurrent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
