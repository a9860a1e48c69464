/*
 * Binds the study_plan_task_detail_header layout, a ConstraintLayout with fifteen named children:
 * task name, icon, unit, class, publish time and finish status, a preview text, two dividers, the
 * student list label and its group, an empty-state page, and three guidelines. inflate creates the
 * views and hands the root to bind, which checks every child in a fixed order and fails on the
 * first one absent. The returned object holds nothing but the references it was built with, so all
 * later changes go straight to those views.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.DefaultPage;

public final class StudyPlanTaskDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clazzName;

  @NonNull
  public final TextView finishStatus;

  /**
   * Held as a plain View because the lookup below asks for nothing more specific, so only View
   * methods are available on it.
   */
  @NonNull
  public final View headerBottomDivider;

  @NonNull
  public final ImageView planTaskIcon;

  @NonNull
  public final TextView planTaskName;

  @NonNull
  public final TextView planUnitName;

  @NonNull
  public final TextView previewTaskDetail;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final View spaceDivider;

  /**
   * A ConstraintLayout Group sets the visibility of all the views it lists together, so changing
   * it affects those views as a unit rather than one at a time.
   */
  @NonNull
  public final Group studentListHeaderGroup;

  @NonNull
  public final TextView studentListLabel;

  /**
   * Guidelines are invisible anchors that other children are constrained to; moving one shifts
   * every view tied to it.
   */
  @NonNull
  public final Guideline taskEndGuideline;

  @NonNull
  public final Guideline taskStartGuideline;

  /**
   * DefaultPage is a view class from the app's own view package; the lookup still requires it to
   * be present under the id task_students_none.
   */
  @NonNull
  public final DefaultPage taskStudentsNone;

  @NonNull
  public final Guideline taskTopGuideline;

  private StudyPlanTaskDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clazzName, @NonNull TextView finishStatus,
      @NonNull View headerBottomDivider, @NonNull ImageView planTaskIcon,
      @NonNull TextView planTaskName, @NonNull TextView planUnitName,
      @NonNull TextView previewTaskDetail, @NonNull TextView publishTime,
      @NonNull View spaceDivider, @NonNull Group studentListHeaderGroup,
      @NonNull TextView studentListLabel, @NonNull Guideline taskEndGuideline,
      @NonNull Guideline taskStartGuideline, @NonNull DefaultPage taskStudentsNone,
      @NonNull Guideline taskTopGuideline) {
    this.rootView = rootView;
    this.clazzName = clazzName;
    this.finishStatus = finishStatus;
    this.headerBottomDivider = headerBottomDivider;
    this.planTaskIcon = planTaskIcon;
    this.planTaskName = planTaskName;
    this.planUnitName = planUnitName;
    this.previewTaskDetail = previewTaskDetail;
    this.publishTime = publishTime;
    this.spaceDivider = spaceDivider;
    this.studentListHeaderGroup = studentListHeaderGroup;
    this.studentListLabel = studentListLabel;
    this.taskEndGuideline = taskEndGuideline;
    this.taskStartGuideline = taskStartGuideline;
    this.taskStudentsNone = taskStudentsNone;
    this.taskTopGuideline = taskTopGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyPlanTaskDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlanTaskDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's ConstraintLayout, which bind
    // casts; adding it to parent is a separate step, and parent must then be non-null.
    View root = inflater.inflate(R.layout.study_plan_task_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyPlanTaskDetailHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // The fifteen lookups run in the order of the constructor's parameters; the first null breaks
    // out with id still holding that lookup's id.
    missingId: {
      id = R.id.clazz_name;
      TextView clazzName = ViewBindings.findChildViewById(rootView, id);
      if (clazzName == null) {
        break missingId;
      }

      id = R.id.finish_status;
      TextView finishStatus = ViewBindings.findChildViewById(rootView, id);
      if (finishStatus == null) {
        break missingId;
      }

      id = R.id.header_bottom_divider;
      View headerBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerBottomDivider == null) {
        break missingId;
      }

      id = R.id.plan_task_icon;
      ImageView planTaskIcon = ViewBindings.findChildViewById(rootView, id);
      if (planTaskIcon == null) {
        break missingId;
      }

      id = R.id.plan_task_name;
      TextView planTaskName = ViewBindings.findChildViewById(rootView, id);
      if (planTaskName == null) {
        break missingId;
      }

      id = R.id.plan_unit_name;
      TextView planUnitName = ViewBindings.findChildViewById(rootView, id);
      if (planUnitName == null) {
        break missingId;
      }

      id = R.id.preview_task_detail;
      TextView previewTaskDetail = ViewBindings.findChildViewById(rootView, id);
      if (previewTaskDetail == null) {
        break missingId;
      }

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.space_divider;
      View spaceDivider = ViewBindings.findChildViewById(rootView, id);
      if (spaceDivider == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result is cast to Group by inference; a view of
      // another type under this id fails with a ClassCastException at this assignment.
      id = R.id.student_list_header_group;
      Group studentListHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (studentListHeaderGroup == null) {
        break missingId;
      }

      id = R.id.student_list_label;
      TextView studentListLabel = ViewBindings.findChildViewById(rootView, id);
      if (studentListLabel == null) {
        break missingId;
      }

      id = R.id.task_end_guideline;
      Guideline taskEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (taskEndGuideline == null) {
        break missingId;
      }

      id = R.id.task_start_guideline;
      Guideline taskStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (taskStartGuideline == null) {
        break missingId;
      }

      id = R.id.task_students_none;
      DefaultPage taskStudentsNone = ViewBindings.findChildViewById(rootView, id);
      if (taskStudentsNone == null) {
        break missingId;
      }

      id = R.id.task_top_guideline;
      Guideline taskTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (taskTopGuideline == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each @NonNull field gets a real view; the
      // root cast requires the layout's top element to be a ConstraintLayout.
      return new StudyPlanTaskDetailHeaderBinding((ConstraintLayout) rootView, clazzName,
          finishStatus, headerBottomDivider, planTaskIcon, planTaskName, planUnitName,
          previewTaskDetail, publishTime, spaceDivider, studentListHeaderGroup, studentListLabel,
          taskEndGuideline, taskStartGuideline, taskStudentsNone, taskTopGuideline);
    }
    // For example, if everything through publish_time is found but space_divider is not, id holds
    // R.id.space_divider and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
