/*
 * Gives typed access to the three required children of the list_item_execise layout: an
 * EditTextWithLocation, a TextView and a PlayerButtonV2. inflate builds the tree and hands it to
 * bind, which checks each child in turn and then builds the holder over the LinearLayout root,
 * throwing on the first ID that is absent.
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
import com.alvivel.axt.view.PlayerButtonV2;
import com.alvivel.axt.view.text.EditTextWithLocation;

public final class ListItemExeciseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithLocation exerciseScoreEdit;

  @NonNull
  public final TextView noExerciseData;

  @NonNull
  public final PlayerButtonV2 voiceOfExercise;

  private ListItemExeciseBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithLocation exerciseScoreEdit, @NonNull TextView noExerciseData,
      @NonNull PlayerButtonV2 voiceOfExercise) {
    this.rootView = rootView;
    this.exerciseScoreEdit = exerciseScoreEdit;
    this.noExerciseData = noExerciseData;
    this.voiceOfExercise = voiceOfExercise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExeciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExeciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the item view; when attachToParent is true the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.list_item_execise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExeciseBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      // The generic lookup result is cast to the declared type on assignment, so a view with this
      // ID of another class throws ClassCastException instead of being reported missing.
      EditTextWithLocation exerciseScoreEdit = ViewBindings.findChildViewById(rootView,
          R.id.exercise_score_edit);
      if (exerciseScoreEdit == null) {
        id = R.id.exercise_score_edit;
        break missingId;
      }

      // Second in order: if exercise_score_edit is present but both remaining IDs are absent, the
      // message names no_exercise_data.
      TextView noExerciseData = ViewBindings.findChildViewById(rootView, R.id.no_exercise_data);
      if (noExerciseData == null) {
        id = R.id.no_exercise_data;
        break missingId;
      }

      PlayerButtonV2 voiceOfExercise = ViewBindings.findChildViewById(rootView,
          R.id.voice_of_exercise);
      if (voiceOfExercise == null) {
        id = R.id.voice_of_exercise;
        break missingId;
      }

      return new ListItemExeciseBinding((LinearLayout) rootView, exerciseScoreEdit, noExerciseData,
          voiceOfExercise);
    }
    // Runs only after a break, when id holds the ID of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
