/*
 * Connects the activity_choose_course layout to typed fields: an EditText, two TextViews, a
 * ListView, two looked-up LinearLayouts and the LinearLayout root under a second name. Both
 * inflate overloads only produce a root view, optionally attached to a parent, and every path ends
 * in bind. bind does the lookups and builds the instance through the private constructor. All
 * fields are final and set once, so each inflated tree needs its own binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityChooseCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childManagement;

  @NonNull
  public final ListView courseList;

  @NonNull
  public final TextView errorCourse;

  @NonNull
  public final EditText etSearchCourse;

  @NonNull
  public final LinearLayout llChooseCourse;

  @NonNull
  public final LinearLayout llCourseList;

  @NonNull
  public final TextView searchCancel;

  private ActivityChooseCourseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childManagement, @NonNull ListView courseList,
      @NonNull TextView errorCourse, @NonNull EditText etSearchCourse,
      @NonNull LinearLayout llChooseCourse, @NonNull LinearLayout llCourseList,
      @NonNull TextView searchCancel) {
    this.rootView = rootView;
    this.childManagement = childManagement;
    this.courseList = courseList;
    this.errorCourse = errorCourse;
    this.etSearchCourse = etSearchCourse;
    this.llChooseCourse = llChooseCourse;
    this.llCourseList = llCourseList;
    this.searchCancel = searchCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's own XML layout parameters are dropped, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps attaching in this method; with
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_choose_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCourseBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // Lookups run in the order shown and the first null ends the block, so only one absent view
      // is reported even when several are missing.
      id = R.id.child_management;
      LinearLayout childManagement = ViewBindings.findChildViewById(rootView, id);
      if (childManagement == null) {
        break missingId;
      }

      id = R.id.course_list;
      ListView courseList = ViewBindings.findChildViewById(rootView, id);
      if (courseList == null) {
        break missingId;
      }

      id = R.id.error_course;
      TextView errorCourse = ViewBindings.findChildViewById(rootView, id);
      if (errorCourse == null) {
        break missingId;
      }

      id = R.id.et_search_course;
      EditText etSearchCourse = ViewBindings.findChildViewById(rootView, id);
      if (etSearchCourse == null) {
        break missingId;
      }

      // This cast sits between lookups but does not change id, so a later failure still reports
      // the view that was actually missing.
      LinearLayout llChooseCourse = (LinearLayout) rootView;

      id = R.id.ll_course_list;
      LinearLayout llCourseList = ViewBindings.findChildViewById(rootView, id);
      if (llCourseList == null) {
        break missingId;
      }

      id = R.id.search_cancel;
      TextView searchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchCancel == null) {
        break missingId;
      }

      // rootView and llChooseCourse are the same LinearLayout, so getRoot() and llChooseCourse
      // return one view.
      return new ActivityChooseCourseBinding((LinearLayout) rootView, childManagement, courseList,
          errorCourse, etSearchCourse, llChooseCourse, llCourseList, searchCancel);
    }
    // The resource name has the form package:type/entry, so the message reads, for example,
    // "Missing required view with ID: com.alvivel.axt:id/course_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
