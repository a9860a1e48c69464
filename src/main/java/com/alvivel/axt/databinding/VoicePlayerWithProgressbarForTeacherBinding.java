/*
 * Wraps the voice_player_with_progressbar_for_teacher layout, exposing its LinearLayout root and
 * six typed children: two layouts, a frame, a level view, a ProgressBar and a time TextView. Both
 * inflate overloads turn the layout resource into a root view and hand it to bind. bind resolves
 * every child by ID in a fixed order and builds the immutable binding only when all six are
 * present. Otherwise it throws a NullPointerException that names the first ID it could not find.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class VoicePlayerWithProgressbarForTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clazzPlayVoiceLayout;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final FrameLayout voicePlayerFrameLayout;

  @NonNull
  public final View voicePlayerIconLevel;

  @NonNull
  public final ProgressBar voiceProgressbar;

  @NonNull
  public final TextView voiceTimeOfHomework;

  private VoicePlayerWithProgressbarForTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clazzPlayVoiceLayout, @NonNull FrameLayout progressBarLayout,
      @NonNull FrameLayout voicePlayerFrameLayout, @NonNull View voicePlayerIconLevel,
      @NonNull ProgressBar voiceProgressbar, @NonNull TextView voiceTimeOfHomework) {
    this.rootView = rootView;
    this.clazzPlayVoiceLayout = clazzPlayVoiceLayout;
    this.progressBarLayout = progressBarLayout;
    this.voicePlayerFrameLayout = voicePlayerFrameLayout;
    this.voicePlayerIconLevel = voicePlayerIconLevel;
    this.voiceProgressbar = voiceProgressbar;
    this.voiceTimeOfHomework = voiceTimeOfHomework;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicePlayerWithProgressbarForTeacherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root keeps no container-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicePlayerWithProgressbarForTeacherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so inflate returns the layout
    // root itself. The parent only shapes the layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.voice_player_with_progressbar_for_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicePlayerWithProgressbarForTeacherBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Worked case: if the first four children are found but voice_progressbar is not, id still
      // equals R.id.voice_progressbar at the break. That name goes into the message, and
      // voice_time_of_homework is never looked up.
      id = R.id.clazz_play_voice_layout;
      LinearLayout clazzPlayVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (clazzPlayVoiceLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_layout;
      FrameLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.voice_player_frame_layout;
      FrameLayout voicePlayerFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayerFrameLayout == null) {
        break missingId;
      }

      id = R.id.voice_player_icon_level;
      View voicePlayerIconLevel = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayerIconLevel == null) {
        break missingId;
      }

      id = R.id.voice_progressbar;
      ProgressBar voiceProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (voiceProgressbar == null) {
        break missingId;
      }

      id = R.id.voice_time_of_homework;
      TextView voiceTimeOfHomework = ViewBindings.findChildViewById(rootView, id);
      if (voiceTimeOfHomework == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast requires the root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new VoicePlayerWithProgressbarForTeacherBinding((LinearLayout) rootView,
          clazzPlayVoiceLayout, progressBarLayout, voicePlayerFrameLayout, voicePlayerIconLevel,
          voiceProgressbar, voiceTimeOfHomework);
    }
    // Runs only after a break. getResourceName turns the integer ID into its package-qualified
    // resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
