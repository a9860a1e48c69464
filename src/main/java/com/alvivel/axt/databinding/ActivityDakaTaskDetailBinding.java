/*
 * Gives typed access to the views of the activity_daka_task_detail layout: sixteen children found
 * by id and the LinearLayout root, exposed as public final fields. The two inflate overloads build
 * the layout and call bind, which also accepts a root inflated elsewhere. bind tries the ids in
 * field order and throws a NullPointerException naming the first absent one, so a returned binding
 * never has a null field. Nothing here sets text, adapters or visibility; the fields only hold
 * references for callers to fill.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.DefaultPage;

/**
 * Built only through bind; the private constructor keeps a binding from being made with unchecked
 * views.
 */
public final class ActivityDakaTaskDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout child distinct from the LinearLayout root. Its id is looked up below
   * rootView like the others.
   */
  @NonNull
  public final ConstraintLayout overviewRootView;

  @NonNull
  public final NestedScrollView overviewScrollView;

  /**
   * Refers to the same LinearLayout as rootView, since the root carries this id.
   */
  @NonNull
  public final LinearLayout rlDakaTaskDetail;

  @NonNull
  public final Button superviseStudyBtn;

  @NonNull
  public final TextView taskClassName;

  @NonNull
  public final TextView taskEndTime;

  @NonNull
  public final TextView taskOverviewCompleteCount;

  @NonNull
  public final TextView taskOverviewContentDetail;

  @NonNull
  public final TextView taskOverviewDay;

  @NonNull
  public final View taskOverviewDivider;

  @NonNull
  public final RecyclerView taskOverviewRecyclerView;

  @NonNull
  public final View taskOverviewStudentsDivider;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references. This binding only holds it.
   */
  @NonNull
  public final Group taskOverviewStudentsGroup;

  /**
   * Found and cast like the other views. A view under this id that is not a DefaultPage throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final DefaultPage taskOverviewStudentsNone;

  @NonNull
  public final TextView taskOverviewStudentsTitle;

  @NonNull
  public final TextView taskOverviewSubtitle;

  @NonNull
  public final TextView taskStartTime;

  /**
   * Only stores what bind has already verified.
   */
  private ActivityDakaTaskDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout overviewRootView, @NonNull NestedScrollView overviewScrollView,
      @NonNull LinearLayout rlDakaTaskDetail, @NonNull Button superviseStudyBtn,
      @NonNull TextView taskClassName, @NonNull TextView taskEndTime,
      @NonNull TextView taskOverviewCompleteCount, @NonNull TextView taskOverviewContentDetail,
      @NonNull TextView taskOverviewDay, @NonNull View taskOverviewDivider,
      @NonNull RecyclerView taskOverviewRecyclerView, @NonNull View taskOverviewStudentsDivider,
      @NonNull Group taskOverviewStudentsGroup, @NonNull DefaultPage taskOverviewStudentsNone,
      @NonNull TextView taskOverviewStudentsTitle, @NonNull TextView taskOverviewSubtitle,
      @NonNull TextView taskStartTime) {
    this.rootView = rootView;
    this.overviewRootView = overviewRootView;
    this.overviewScrollView = overviewScrollView;
    this.rlDakaTaskDetail = rlDakaTaskDetail;
    this.superviseStudyBtn = superviseStudyBtn;
    this.taskClassName = taskClassName;
    this.taskEndTime = taskEndTime;
    this.taskOverviewCompleteCount = taskOverviewCompleteCount;
    this.taskOverviewContentDetail = taskOverviewContentDetail;
    this.taskOverviewDay = taskOverviewDay;
    this.taskOverviewDivider = taskOverviewDivider;
    this.taskOverviewRecyclerView = taskOverviewRecyclerView;
    this.taskOverviewStudentsDivider = taskOverviewStudentsDivider;
    this.taskOverviewStudentsGroup = taskOverviewStudentsGroup;
    this.taskOverviewStudentsNone = taskOverviewStudentsNone;
    this.taskOverviewStudentsTitle = taskOverviewStudentsTitle;
    this.taskOverviewSubtitle = taskOverviewSubtitle;
    this.taskStartTime = taskStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view bind received, and the one also passed as rlDakaTaskDetail.
    return rootView;
  }

  @NonNull
  public static ActivityDakaTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; callers that need them use
    // the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDakaTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets parent supply the root's layout params,
    // while the call returns the root itself, which bind needs. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_daka_task_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDakaTaskDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, for the error below.
    int id;
    missingId: {
      // Ids are tried in field order. When several are missing, only the earliest appears in the
      // error.
      id = R.id.overview_root_view;
      ConstraintLayout overviewRootView = ViewBindings.findChildViewById(rootView, id);
      if (overviewRootView == null) {
        break missingId;
      }

      id = R.id.overview_scroll_view;
      // The generic result type comes from this assignment, so a view of another class under this
      // id throws ClassCastException instead of reaching the null check.
      NestedScrollView overviewScrollView = ViewBindings.findChildViewById(rootView, id);
      if (overviewScrollView == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own id is filled by this
      // cast. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout rlDakaTaskDetail = (LinearLayout) rootView;

      id = R.id.supervise_study_btn;
      Button superviseStudyBtn = ViewBindings.findChildViewById(rootView, id);
      if (superviseStudyBtn == null) {
        break missingId;
      }

      id = R.id.task_class_name;
      TextView taskClassName = ViewBindings.findChildViewById(rootView, id);
      if (taskClassName == null) {
        break missingId;
      }

      id = R.id.task_end_time;
      TextView taskEndTime = ViewBindings.findChildViewById(rootView, id);
      if (taskEndTime == null) {
        break missingId;
      }

      id = R.id.task_overview_complete_count;
      TextView taskOverviewCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewCompleteCount == null) {
        break missingId;
      }

      id = R.id.task_overview_content_detail;
      TextView taskOverviewContentDetail = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewContentDetail == null) {
        break missingId;
      }

      id = R.id.task_overview_day;
      TextView taskOverviewDay = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewDay == null) {
        break missingId;
      }

      id = R.id.task_overview_divider;
      View taskOverviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewDivider == null) {
        break missingId;
      }

      id = R.id.task_overview_recycler_view;
      // Only found here; this class attaches no adapter or layout manager.
      RecyclerView taskOverviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.task_overview_students_divider;
      View taskOverviewStudentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewStudentsDivider == null) {
        break missingId;
      }

      id = R.id.task_overview_students_group;
      Group taskOverviewStudentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewStudentsGroup == null) {
        break missingId;
      }

      id = R.id.task_overview_students_none;
      DefaultPage taskOverviewStudentsNone = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewStudentsNone == null) {
        break missingId;
      }

      id = R.id.task_overview_students_title;
      TextView taskOverviewStudentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewStudentsTitle == null) {
        break missingId;
      }

      id = R.id.task_overview_subtitle;
      TextView taskOverviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (taskOverviewSubtitle == null) {
        break missingId;
      }

      id = R.id.task_start_time;
      TextView taskStartTime = ViewBindings.findChildViewById(rootView, id);
      if (taskStartTime == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. rootView is passed twice, as the root and
      // as rlDakaTaskDetail.
      return new ActivityDakaTaskDetailBinding((LinearLayout) rootView, overviewRootView,
          overviewScrollView, rlDakaTaskDetail, superviseStudyBtn, taskClassName, taskEndTime,
          taskOverviewCompleteCount, taskOverviewContentDetail, taskOverviewDay, taskOverviewDivider,
          taskOverviewRecyclerView, taskOverviewStudentsDivider, taskOverviewStudentsGroup,
          taskOverviewStudentsNone, taskOverviewStudentsTitle, taskOverviewSubtitle, taskStartTime);
    }
    // id is the resource whose lookup failed; getResourceName turns it into package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
