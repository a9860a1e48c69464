/*
 * Binds the study_plan_header layout, a LinearLayout holding three text views for class, course
 * and unit names. Callers either inflate it fresh or pass an existing root to bind; either way
 * they reach the root through getRoot and set text on the public fields.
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

public final class StudyPlanHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClazzName;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvUnitName;

  private StudyPlanHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClazzName,
      @NonNull TextView tvCourseName, @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.tvClazzName = tvClazzName;
    this.tvCourseName = tvCourseName;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyPlanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, the root's layout attributes are not turned into layout params until the
    // view is later added to some parent.
    View root = inflater.inflate(R.layout.study_plan_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyPlanHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Lookups run in field order: tv_clazz_name, then tv_course_name, then tv_unit_name; if two
    // are missing, only the earlier one is reported.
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

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      return new StudyPlanHeaderBinding((LinearLayout) rootView, tvClazzName, tvCourseName,
          tvUnitName);
    }
    // getResourceName gives the full package:type/entry name, so the exception text says exactly
    // which id is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
