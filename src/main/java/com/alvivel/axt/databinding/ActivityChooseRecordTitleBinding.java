/*
 * Connects the activity_choose_record_title layout to typed fields: a ViewForCustomEditNotice, a
 * ListView, and the LinearLayout root under a second name. inflate yields the root view,
 * optionally attached to a parent. bind checks both children before calling the private
 * constructor, and throws a NullPointerException that names the first missing ID.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.ViewForCustomEditNotice;

public final class ActivityChooseRecordTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewForCustomEditNotice addCustomTitle;

  @NonNull
  public final ListView courseScheduleList;

  @NonNull
  public final LinearLayout llChooseRecordTitle;

  private ActivityChooseRecordTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ViewForCustomEditNotice addCustomTitle, @NonNull ListView courseScheduleList,
      @NonNull LinearLayout llChooseRecordTitle) {
    this.rootView = rootView;
    this.addCustomTitle = addCustomTitle;
    this.courseScheduleList = courseScheduleList;
    this.llChooseRecordTitle = llChooseRecordTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseRecordTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseRecordTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflater from attaching; the parent still
    // shapes layout parameters, and a true flag requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_choose_record_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseRecordTitleBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.add_custom_title;
      // findChildViewById assigns without a type check, so a view with this ID of another class
      // fails with ClassCastException, not through the missing-view path.
      ViewForCustomEditNotice addCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (addCustomTitle == null) {
        break missingId;
      }

      id = R.id.course_schedule_list;
      ListView courseScheduleList = ViewBindings.findChildViewById(rootView, id);
      if (courseScheduleList == null) {
        break missingId;
      }

      // Same object as rootView; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llChooseRecordTitle = (LinearLayout) rootView;

      return new ActivityChooseRecordTitleBinding((LinearLayout) rootView, addCustomTitle,
          courseScheduleList, llChooseRecordTitle);
    }
    // id names the failed lookup, for example R.id.course_schedule_list when the list is absent
    // but add_custom_title is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
