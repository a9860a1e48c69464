/*
 * Binds the study_plan_task_header layout, a ConstraintLayout with text views for class, course
 * and unit names plus a fourth text view with id tv_recall_teach_plan_task. It has the same three
 * name fields as the study_plan_header binding but a different root type and one extra child, so
 * the two are not interchangeable.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class StudyPlanTaskHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvClazzName;

  @NonNull
  public final TextView tvCourseName;

  /**
   * Required like the other fields: a layout lacking tv_recall_teach_plan_task makes bind throw
   * even if the three name views exist.
   */
  @NonNull
  public final TextView tvRecallTeachPlanTask;

  @NonNull
  public final TextView tvUnitName;

  private StudyPlanTaskHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvClazzName, @NonNull TextView tvCourseName,
      @NonNull TextView tvRecallTeachPlanTask, @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.tvClazzName = tvClazzName;
    this.tvCourseName = tvCourseName;
    this.tvRecallTeachPlanTask = tvRecallTeachPlanTask;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyPlanTaskHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlanTaskHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.study_plan_task_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyPlanTaskHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // The four lookups share one id variable that is reassigned before each search, which is what
    // lets the code after the block report the failing id.
    missingId: {
      id = R.id.tv_clazz_name;
      TextView tvClazzName = ViewBindings.findChildViewById(rootView, id);
      if (tvClazzName == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_recall_teach_plan_task;
      TextView tvRecallTeachPlanTask = ViewBindings.findChildViewById(rootView, id);
      if (tvRecallTeachPlanTask == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // Casting to ConstraintLayout rather than LinearLayout is what separates this from the
      // header binding with the same name fields.
      return new StudyPlanTaskHeaderBinding((ConstraintLayout) rootView, tvClazzName, tvCourseName,
          tvRecallTeachPlanTask, tvUnitName);
    }
    // The message pairs a fixed prefix with the resource name, e.g. a missing course view yields
    // the prefix followed by the tv_course_name entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
