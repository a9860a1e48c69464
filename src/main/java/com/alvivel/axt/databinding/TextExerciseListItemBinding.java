/*
 * Gives typed access to the text_exercise_list_item layout: a LinearLayout root holding two
 * labels, a score label, a score editor of type EditTextWithLocation and a WebView. inflate builds
 * the tree and delegates to bind. bind resolves the five children by ID in declaration order and
 * throws on the first that is absent, so a returned binding always has every field set.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.EditTextWithLocation;

public final class TextExerciseListItemBinding implements ViewBinding {

  /**
   * The inflated root as a LinearLayout, the same object that was passed to bind.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView exerciseName;

  @NonNull public final EditTextWithLocation exerciseScoreEdit;

  @NonNull public final TextView noExerciseData;

  @NonNull public final TextView scoreText;

  /**
   * A WebView child found by ID; the binding only holds the reference and loads nothing into it.
   */
  @NonNull public final WebView textOfExercise;

  private TextExerciseListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exerciseName, @NonNull EditTextWithLocation exerciseScoreEdit,
      @NonNull TextView noExerciseData, @NonNull TextView scoreText,
      @NonNull WebView textOfExercise) {
    this.rootView = rootView;
    this.exerciseName = exerciseName;
    this.exerciseScoreEdit = exerciseScoreEdit;
    this.noExerciseData = noExerciseData;
    this.scoreText = scoreText;
    this.textOfExercise = textOfExercise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextExerciseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the XML root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextExerciseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the addView call below decides; attachToParent true with
    // a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.text_exercise_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextExerciseListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is exercise_name, exercise_score_edit, no_exercise_data, score_text,
      // text_of_exercise; if score_text and text_of_exercise are both missing, only score_text is
      // reported.
      TextView exerciseName = ViewBindings.findChildViewById(rootView, R.id.exercise_name);
      if (exerciseName == null) {
        id = R.id.exercise_name;
        break missingId;
      }
      // The generic lookup infers EditTextWithLocation; a view with this ID of another class fails
      // the cast on assignment.
      EditTextWithLocation exerciseScoreEdit = ViewBindings.findChildViewById(rootView, R.id.exercise_score_edit);
      if (exerciseScoreEdit == null) {
        id = R.id.exercise_score_edit;
        break missingId;
      }
      TextView noExerciseData = ViewBindings.findChildViewById(rootView, R.id.no_exercise_data);
      if (noExerciseData == null) {
        id = R.id.no_exercise_data;
        break missingId;
      }
      TextView scoreText = ViewBindings.findChildViewById(rootView, R.id.score_text);
      if (scoreText == null) {
        id = R.id.score_text;
        break missingId;
      }
      WebView textOfExercise = ViewBindings.findChildViewById(rootView, R.id.text_of_exercise);
      if (textOfExercise == null) {
        id = R.id.text_of_exercise;
        break missingId;
      }
      // Runs only when all five lookups succeed; it fails with ClassCastException if the root is
      // not a LinearLayout.
      return new TextExerciseListItemBinding((LinearLayout) rootView, exerciseName,
          exerciseScoreEdit, noExerciseData, scoreText, textOfExercise);
    }
    // The resource name, not the raw int, makes the exception identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
