/*
 * Binds the course_list_layout layout: a LinearLayout root holding two TextViews, a ListView and a
 * plain View. inflate creates the view tree and passes its root to bind, which resolves the four
 * children by ID and throws as soon as one is absent. bind on its own serves views that were
 * inflated elsewhere.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class CourseListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chooseText;

  @NonNull
  public final ListView courseList;

  @NonNull
  public final TextView courseListDismissBtn;

  /**
   * Typed only as View, so any widget under the line ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  private CourseListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView chooseText,
      @NonNull ListView courseList, @NonNull TextView courseListDismissBtn, @NonNull View line) {
    this.rootView = rootView;
    this.chooseText = chooseText;
    this.courseList = courseList;
    this.courseListDismissBtn = courseListDismissBtn;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_list_layout, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.choose_text;
      TextView chooseText = ViewBindings.findChildViewById(rootView, id);
      if (chooseText == null) {
        break missingId;
      }

      id = R.id.course_list;
      ListView courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      id = R.id.course_list_dismiss_btn;
      TextView courseListDismissBtn = ViewBindings.findChildViewById(rootView, id);
      if (courseListDismissBtn == null) {
        break missingId;
      }

      // Last lookup in the fixed order; a layout missing both course_list and line reports
      // course_list.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; otherwise a ClassCastException is thrown
      // here, after all the lookups have passed.
      return new CourseListLayoutBinding((LinearLayout) rootView, chooseText, courseList,
          courseListDismissBtn, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
