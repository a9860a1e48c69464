/*
 * Binds the activity_audio layout, whose only bound view is its FrameLayout root. bind needs no
 * child lookups: it checks the root for null and casts it, so audioContainer and getRoot return
 * the same view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class ActivityAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout audioContainer;

  private ActivityAudioBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout audioContainer) {
    this.rootView = rootView;
    this.audioContainer = audioContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioBinding bind(@NonNull View rootView) {
    // Needed because casting null does not throw, so without this check a null root would pass the
    // cast and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout audioContainer = (FrameLayout) rootView;

    return new ActivityAudioBinding((FrameLayout) rootView, audioContainer);
  }
}
