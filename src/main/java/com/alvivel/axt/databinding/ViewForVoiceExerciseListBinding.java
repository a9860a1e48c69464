/*
 * Exposes the views of the view_for_voice_exercise_list layout through direct references, so
 * reading a field costs no view search. Either inflate overload creates the tree and passes its
 * root to bind. bind takes the root itself as llVoiceExercise, then resolves six children by ID in
 * a fixed order. If any of them is missing, bind throws a NullPointerException that names the
 * first absent one.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ViewForVoiceExerciseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as rootView, because bind assigns the root to this field rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout llVoiceExercise;

  @NonNull
  public final TextView notFinished;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView preview;

  @NonNull
  public final LinearLayout previewLayout;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final LinearLayout voiceExerciseList;

  private ViewForVoiceExerciseListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVoiceExercise, @NonNull TextView notFinished,
      @NonNull TextView packageName, @NonNull TextView preview,
      @NonNull LinearLayout previewLayout, @NonNull ImageView rightArrow,
      @NonNull LinearLayout voiceExerciseList) {
    this.rootView = rootView;
    this.llVoiceExercise = llVoiceExercise;
    this.notFinished = notFinished;
    this.packageName = packageName;
    this.preview = preview;
    this.previewLayout = previewLayout;
    this.rightArrow = rightArrow;
    this.voiceExerciseList = voiceExerciseList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForVoiceExerciseListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForVoiceExerciseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the layout params from parent while leaving attachment to
    // the check that follows; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_for_voice_exercise_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForVoiceExerciseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException first.
      LinearLayout llVoiceExercise = (LinearLayout) rootView;

      // Assigning id before each search lets a break report exactly which view was absent.
      id = R.id.not_finished;
      TextView notFinished = ViewBindings.findChildViewById(rootView, id);
      if (notFinished == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      LinearLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.voice_exercise_list;
      LinearLayout voiceExerciseList = ViewBindings.findChildViewById(rootView, id);
      if (voiceExerciseList == null) {
        break missingId;
      }

      // Every reference is already resolved here, so the constructor only stores them.
      return new ViewForVoiceExerciseListBinding((LinearLayout) rootView, llVoiceExercise,
          notFinished, packageName, preview, previewLayout, rightArrow, voiceExerciseList);
    }
    // Example: if preview_layout is absent, id holds R.id.preview_layout, right_arrow and
    // voice_exercise_list are never looked up, and the exception message ends with the resource
    // name for preview_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
