/*
 * Binds the select_course_item layout to a RelativeLayout root holding a course name TextView and
 * a selected-mark ImageView. inflate creates the tree and passes its root to bind, which requires
 * both children and throws an exception naming the first one it cannot find.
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

public final class SelectCourseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView courseNameSub;

  @NonNull
  public final ImageView selectedMark;

  private SelectCourseItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView courseNameSub, @NonNull ImageView selectedMark) {
    this.rootView = rootView;
    this.courseNameSub = courseNameSub;
    this.selectedMark = selectedMark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; attach stays false so the returned view is the layout root
    // that bind casts.
    View root = inflater.inflate(R.layout.select_course_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCourseItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.course_name_sub;
      TextView courseNameSub = ViewBindings.findChildViewById(rootView, id);
      if (courseNameSub == null) {
        break missingId;
      }

      // Runs only after course_name_sub was found, so a failure here reports selected_mark.
      id = R.id.selected_mark;
      ImageView selectedMark = ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new SelectCourseItemBinding((RelativeLayout) rootView, courseNameSub, selectedMark);
    }
    // Reached only through a break; id holds the child id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
