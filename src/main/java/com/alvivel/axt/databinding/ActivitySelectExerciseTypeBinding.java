/*
 * Gives typed access to the exercise-type selection screen, built from
 * R.layout.activity_select_exercise_type. It holds two TextView section headers, three
 * LinearLayout blocks and a SelectCourseView, all children of a LinearLayout root. inflate
 * produces the tree and defers to bind, which finds the six children one after another and builds
 * the binding only if every one exists. The fields are public and final, so callers read the views
 * straight from the binding.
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
import com.alvivel.axt.view.custom.clazz.SelectCourseView;

public final class ActivitySelectExerciseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chooseHomeworkTypeEntry;

  @NonNull
  public final LinearLayout exerciseLayout;

  @NonNull
  public final TextView firstSection;

  @NonNull
  public final LinearLayout pronounceLayout;

  @NonNull
  public final TextView secondSection;

  @NonNull
  public final SelectCourseView selectCourseView;

  private ActivitySelectExerciseTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chooseHomeworkTypeEntry, @NonNull LinearLayout exerciseLayout,
      @NonNull TextView firstSection, @NonNull LinearLayout pronounceLayout,
      @NonNull TextView secondSection, @NonNull SelectCourseView selectCourseView) {
    this.rootView = rootView;
    this.chooseHomeworkTypeEntry = chooseHomeworkTypeEntry;
    this.exerciseLayout = exerciseLayout;
    this.firstSection = firstSection;
    this.pronounceLayout = pronounceLayout;
    this.secondSection = secondSection;
    this.selectCourseView = selectCourseView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectExerciseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectExerciseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_exercise_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectExerciseTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of field name. The first null breaks out with id set to
    // that view's id, so the later views are never searched.
    missingId: {
      id = R.id.choose_homework_type_entry;
      LinearLayout chooseHomeworkTypeEntry = ViewBindings.findChildViewById(rootView, id);
      if (chooseHomeworkTypeEntry == null) {
        break missingId;
      }

      id = R.id.exercise_layout;
      LinearLayout exerciseLayout = ViewBindings.findChildViewById(rootView, id);
      if (exerciseLayout == null) {
        break missingId;
      }

      id = R.id.first_section;
      // findChildViewById returns its result typed as the declared variable. A view with this id
      // but of another class would fail with ClassCastException at this assignment, not at the
      // null check.
      TextView firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.pronounce_layout;
      LinearLayout pronounceLayout = ViewBindings.findChildViewById(rootView, id);
      if (pronounceLayout == null) {
        break missingId;
      }

      id = R.id.second_section;
      TextView secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = R.id.select_course_view;
      SelectCourseView selectCourseView = ViewBindings.findChildViewById(rootView, id);
      if (selectCourseView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found. A root of another
      // type throws ClassCastException here.
      return new ActivitySelectExerciseTypeBinding((LinearLayout) rootView,
          chooseHomeworkTypeEntry, exerciseLayout, firstSection, pronounceLayout, secondSection,
          selectCourseView);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example,
    // R.id.pronounce_layout gives a name ending in id/pronounce_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
