/*
 * Binds the course_unit_row_view layout, whose root is a RelativeLayout rather than a
 * LinearLayout, to one ImageView and three TextViews. Besides being reached through its own
 * inflate methods, bind is also called by CourseUnitViewBinding on a nested view, so a missing
 * child here makes that outer bind fail as well.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class CourseUnitRowViewBinding implements ViewBinding {
  /**
   * getRoot returns this as a RelativeLayout, and bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView blueIndicator;

  @NonNull
  public final TextView correctRate;

  @NonNull
  public final TextView courseUnitName;

  @NonNull
  public final TextView finishRate;

  private CourseUnitRowViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView blueIndicator, @NonNull TextView correctRate,
      @NonNull TextView courseUnitName, @NonNull TextView finishRate) {
    this.rootView = rootView;
    this.blueIndicator = blueIndicator;
    this.correctRate = correctRate;
    this.courseUnitName = courseUnitName;
    this.finishRate = finishRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseUnitRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attaching nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseUnitRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_unit_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseUnitRowViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Lookup order is blue_indicator, correct_rate, course_unit_name, finish_rate; the first
    // absent one ends the block.
    missingId: {
      id = R.id.blue_indicator;
      ImageView blueIndicator = ViewBindings.findChildViewById(rootView, id);
      if (blueIndicator == null) {
        break missingId;
      }

      id = R.id.correct_rate;
      TextView correctRate = ViewBindings.findChildViewById(rootView, id);
      if (correctRate == null) {
        break missingId;
      }

      id = R.id.course_unit_name;
      TextView courseUnitName = ViewBindings.findChildViewById(rootView, id);
      if (courseUnitName == null) {
        break missingId;
      }

      id = R.id.finish_rate;
      TextView finishRate = ViewBindings.findChildViewById(rootView, id);
      if (finishRate == null) {
        break missingId;
      }

      // When called from CourseUnitViewBinding, rootView is the nested view with ID
      // first_course_unit_view, so that view must itself be a RelativeLayout.
      return new CourseUnitRowViewBinding((RelativeLayout) rootView, blueIndicator, correctRate,
          courseUnitName, finishRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
