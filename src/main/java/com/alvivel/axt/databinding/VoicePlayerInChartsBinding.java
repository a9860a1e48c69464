/*
 * Wraps the voice_player_in_charts layout so callers reach its LinearLayout root, duration
 * TextView and level View as typed fields instead of repeated ID lookups. Both inflate overloads
 * create the layout and pass its root to bind, which resolves the two children and fails fast if
 * either is absent. bind can also be called directly on a view that was inflated elsewhere.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class VoicePlayerInChartsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView voiceDurationTime;

  @NonNull
  public final View voicePlayerIconLevel;

  private VoicePlayerInChartsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView voiceDurationTime, @NonNull View voicePlayerIconLevel) {
    this.rootView = rootView;
    this.voiceDurationTime = voiceDurationTime;
    this.voicePlayerIconLevel = voicePlayerIconLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicePlayerInChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params have no container to be built for,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicePlayerInChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params suit that container. Attachment is
    // left to the next step, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.voice_player_in_charts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicePlayerInChartsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break leaves the block it still holds the ID
      // that was not found.
      id = R.id.voice_duration_time;
      TextView voiceDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceDurationTime == null) {
        break missingId;
      }

      id = R.id.voice_player_icon_level;
      View voicePlayerIconLevel = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayerIconLevel == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new VoicePlayerInChartsBinding((LinearLayout) rootView, voiceDurationTime,
          voicePlayerIconLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
