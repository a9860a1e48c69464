/*
 * Connects the activity_choose_course_for_stage_assessment layout to typed fields. It uses the
 * same child IDs and view types as ActivityChooseCourseBinding, but reads them from its own layout
 * resource. Either inflate overload ends in bind, which finds each child below the root, checks
 * that it is present, and passes all of them to the private constructor. A failed lookup throws
 * instead of returning.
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

public final class ActivityChooseCourseForStageAssessmentBinding implements ViewBinding {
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

  /**
   * Holds the root itself, not a child; bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final LinearLayout llChooseCourse;

  @NonNull
  public final LinearLayout llCourseList;

  @NonNull
  public final TextView searchCancel;

  private ActivityChooseCourseForStageAssessmentBinding(@NonNull LinearLayout rootView,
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
  public static ActivityChooseCourseForStageAssessmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a standalone tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCourseForStageAssessmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout parameters here; attaching waits until
    // inflation has finished and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_choose_course_for_stage_assessment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCourseForStageAssessmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a lookup returns null the break leaves id
      // naming that view; if course_list is absent, id is R.id.course_list.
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

      // A root that is not a LinearLayout fails at this cast with ClassCastException, after the
      // first four lookups have already passed.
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

      // The root is cast a second time for the rootView field; both references point to one
      // object.
      return new ActivityChooseCourseForStageAssessmentBinding((LinearLayout) rootView, childManagement,
          courseList, errorCourse, etSearchCourse, llChooseCourse, llCourseList, searchCancel);
    }
    // The resource name takes the form package:type/entry, for example
    // "com.alvivel.axt:id/search_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
