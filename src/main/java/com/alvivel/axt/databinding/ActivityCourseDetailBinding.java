/*
 * Gives typed access to the views of the activity_course_detail layout, so callers use fields
 * instead of repeated id lookups. Every instance comes from bind, either called directly on an
 * already inflated view or reached through the inflate overloads, which inflate the layout and
 * pass its root on to bind. bind resolves each required id in a fixed order and either builds the
 * object with all views present or throws an exception naming the first id it could not find. As a
 * result, a returned binding never holds a null field. The layout root must be a LinearLayout, and
 * it is stored both as the private root and as the public llCourseDetail field.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. Every field is
 * final and set once in the constructor, so the references stay fixed for the life of the binding,
 * while the views they point to stay mutable.
 */
public final class ActivityCourseDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is typed as LinearLayout because bind casts the view it
   * receives, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View attendDivider;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final CircleImageView civAttendIcon;

  @NonNull
  public final CircleImageView civImportant;

  @NonNull
  public final ConstraintLayout clAttendStatus;

  @NonNull
  public final ConstraintLayout clCourseImportant;

  @NonNull
  public final LinearLayout classMemberLayout;

  @NonNull
  public final ConstraintLayout courseInfoContainer;

  @NonNull
  public final LinearLayout courseNameLayout;

  @NonNull
  public final ConstraintLayout courseReportContainer;

  /**
   * A ConstraintLayout Group, which is a helper view inside the layout rather than a parent of
   * other views. It is still resolved by id and required like the other views.
   */
  @NonNull
  public final Group courseReportEmpty;

  @NonNull
  public final TextView courseReportNotifyAll;

  @NonNull
  public final LinearLayout courseSummary;

  @NonNull
  public final ConstraintLayout courseSummaryContainer;

  @NonNull
  public final View courseSummaryDivider;

  @NonNull
  public final View dividerReport;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageView imgArrowRight;

  @NonNull
  public final CircleImageView imgHomeworkReport;

  @NonNull
  public final CircleImageView imgHomeworkReview;

  @NonNull
  public final LinearLayout lessonInfoContainer;

  @NonNull
  public final TextView lessonTime;

  @NonNull
  public final LinearLayout llAttendGroup;

  @NonNull
  public final LinearLayout llAttendStudent;

  /**
   * The same object as rootView. bind assigns the cast root here instead of searching for it, so
   * this field and getRoot return one and the same view.
   */
  @NonNull
  public final LinearLayout llCourseDetail;

  @NonNull
  public final ImageView noReportView;

  @NonNull
  public final FrameLayout notifyInstruction;

  @NonNull
  public final TextView reportInstruction;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final CircleImageView teacher1Avatar;

  @NonNull
  public final TextView teacher1Name;

  @NonNull
  public final CircleImageView teacher2Avatar;

  @NonNull
  public final TextView teacher2Name;

  /**
   * Another ConstraintLayout Group, looked up by id and required in the same way as
   * courseReportEmpty.
   */
  @NonNull
  public final Group teacherContainer;

  @NonNull
  public final View teacherContainerEndSpace;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvAttendCount;

  @NonNull
  public final TextView tvAttendStatus;

  @NonNull
  public final TextView tvHomeworkReport;

  @NonNull
  public final TextView tvHomeworkReview;

  @NonNull
  public final TextView tvImportant;

  @NonNull
  public final TextView tvNoImportant;

  /**
   * Private, so bind is the only way to create an instance. It stores the arguments without any
   * checks, relying on bind to reject null lookups first. The argument order at the call in bind
   * must match this parameter list, because many neighbouring parameters share a type and a swap
   * would still compile.
   */
  private ActivityCourseDetailBinding(@NonNull LinearLayout rootView, @NonNull View attendDivider,
      @NonNull ImageView backView, @NonNull CircleImageView civAttendIcon,
      @NonNull CircleImageView civImportant, @NonNull ConstraintLayout clAttendStatus,
      @NonNull ConstraintLayout clCourseImportant, @NonNull LinearLayout classMemberLayout,
      @NonNull ConstraintLayout courseInfoContainer, @NonNull LinearLayout courseNameLayout,
      @NonNull ConstraintLayout courseReportContainer, @NonNull Group courseReportEmpty,
      @NonNull TextView courseReportNotifyAll, @NonNull LinearLayout courseSummary,
      @NonNull ConstraintLayout courseSummaryContainer, @NonNull View courseSummaryDivider,
      @NonNull View dividerReport, @NonNull TextView durationView, @NonNull ImageView imgArrowRight,
      @NonNull CircleImageView imgHomeworkReport, @NonNull CircleImageView imgHomeworkReview,
      @NonNull LinearLayout lessonInfoContainer, @NonNull TextView lessonTime,
      @NonNull LinearLayout llAttendGroup, @NonNull LinearLayout llAttendStudent,
      @NonNull LinearLayout llCourseDetail, @NonNull ImageView noReportView,
      @NonNull FrameLayout notifyInstruction, @NonNull TextView reportInstruction,
      @NonNull ImageView statusView, @NonNull CircleImageView teacher1Avatar,
      @NonNull TextView teacher1Name, @NonNull CircleImageView teacher2Avatar,
      @NonNull TextView teacher2Name, @NonNull Group teacherContainer,
      @NonNull View teacherContainerEndSpace, @NonNull TextView textView3,
      @NonNull TextView tvAttendCount, @NonNull TextView tvAttendStatus,
      @NonNull TextView tvHomeworkReport, @NonNull TextView tvHomeworkReview,
      @NonNull TextView tvImportant, @NonNull TextView tvNoImportant) {
    this.rootView = rootView;
    this.attendDivider = attendDivider;
    this.backView = backView;
    this.civAttendIcon = civAttendIcon;
    this.civImportant = civImportant;
    this.clAttendStatus = clAttendStatus;
    this.clCourseImportant = clCourseImportant;
    this.classMemberLayout = classMemberLayout;
    this.courseInfoContainer = courseInfoContainer;
    this.courseNameLayout = courseNameLayout;
    this.courseReportContainer = courseReportContainer;
    this.courseReportEmpty = courseReportEmpty;
    this.courseReportNotifyAll = courseReportNotifyAll;
    this.courseSummary = courseSummary;
    this.courseSummaryContainer = courseSummaryContainer;
    this.courseSummaryDivider = courseSummaryDivider;
    this.dividerReport = dividerReport;
    this.durationView = durationView;
    this.imgArrowRight = imgArrowRight;
    this.imgHomeworkReport = imgHomeworkReport;
    this.imgHomeworkReview = imgHomeworkReview;
    this.lessonInfoContainer = lessonInfoContainer;
    this.lessonTime = lessonTime;
    this.llAttendGroup = llAttendGroup;
    this.llAttendStudent = llAttendStudent;
    this.llCourseDetail = llCourseDetail;
    this.noReportView = noReportView;
    this.notifyInstruction = notifyInstruction;
    this.reportInstruction = reportInstruction;
    this.statusView = statusView;
    this.teacher1Avatar = teacher1Avatar;
    this.teacher1Name = teacher1Name;
    this.teacher2Avatar = teacher2Avatar;
    this.teacher2Name = teacher2Name;
    this.teacherContainer = teacherContainer;
    this.teacherContainerEndSpace = teacherContainerEndSpace;
    this.textView3 = textView3;
    this.tvAttendCount = tvAttendCount;
    this.tvAttendStatus = tvAttendStatus;
    this.tvHomeworkReport = tvHomeworkReport;
    this.tvHomeworkReview = tvHomeworkReview;
    this.tvImportant = tvImportant;
    this.tvNoImportant = tvNoImportant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that was handed to bind; after inflate this is the layout's own
    // root, never the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the inflated root gets no layout params from any
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. A non-null parent only
    // supplies layout params, and attaching is done by the explicit addView below. This keeps root
    // as the layout's own root, whereas attaching inside LayoutInflater.inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent, addView throws a
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a layout that lacks a required id throws
    // while its root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.attend_divider;
      // findChildViewById has a generic return type, so the cast to the declared type happens at
      // this assignment. If the view under this id has an unrelated type, a ClassCastException is
      // thrown here rather than the missing-view exception.
      View attendDivider = ViewBindings.findChildViewById(rootView, id);
      if (attendDivider == null) {
        break missingId;
      }

      // Ids are checked in this fixed order, and the first null ends the search, so only one
      // missing view is ever reported. For example, if both back_view and tv_important are absent,
      // the message names back_view and says nothing about tv_important.
      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.civ_attend_icon;
      CircleImageView civAttendIcon = ViewBindings.findChildViewById(rootView, id);
      if (civAttendIcon == null) {
        break missingId;
      }

      id = R.id.civ_important;
      CircleImageView civImportant = ViewBindings.findChildViewById(rootView, id);
      if (civImportant == null) {
        break missingId;
      }

      id = R.id.cl_attend_status;
      ConstraintLayout clAttendStatus = ViewBindings.findChildViewById(rootView, id);
      if (clAttendStatus == null) {
        break missingId;
      }

      id = R.id.cl_course_important;
      ConstraintLayout clCourseImportant = ViewBindings.findChildViewById(rootView, id);
      if (clCourseImportant == null) {
        break missingId;
      }

      id = R.id.class_member_layout;
      LinearLayout classMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (classMemberLayout == null) {
        break missingId;
      }

      id = R.id.course_info_container;
      ConstraintLayout courseInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseInfoContainer == null) {
        break missingId;
      }

      id = R.id.course_name_layout;
      LinearLayout courseNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseNameLayout == null) {
        break missingId;
      }

      id = R.id.course_report_container;
      ConstraintLayout courseReportContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseReportContainer == null) {
        break missingId;
      }

      id = R.id.course_report_empty;
      Group courseReportEmpty = ViewBindings.findChildViewById(rootView, id);
      if (courseReportEmpty == null) {
        break missingId;
      }

      id = R.id.course_report_notify_all;
      TextView courseReportNotifyAll = ViewBindings.findChildViewById(rootView, id);
      if (courseReportNotifyAll == null) {
        break missingId;
      }

      id = R.id.course_summary;
      LinearLayout courseSummary = ViewBindings.findChildViewById(rootView, id);
      if (courseSummary == null) {
        break missingId;
      }

      id = R.id.course_summary_container;
      ConstraintLayout courseSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryContainer == null) {
        break missingId;
      }

      id = R.id.course_summary_divider;
      View courseSummaryDivider = ViewBindings.findChildViewById(rootView, id);
      if (courseSummaryDivider == null) {
        break missingId;
      }

      id = R.id.divider_report;
      View dividerReport = ViewBindings.findChildViewById(rootView, id);
      if (dividerReport == null) {
        break missingId;
      }

      id = R.id.duration_view;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.img_arrow_right;
      ImageView imgArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (imgArrowRight == null) {
        break missingId;
      }

      id = R.id.img_homework_report;
      CircleImageView imgHomeworkReport = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeworkReport == null) {
        break missingId;
      }

      id = R.id.img_homework_review;
      CircleImageView imgHomeworkReview = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeworkReview == null) {
        break missingId;
      }

      id = R.id.lesson_info_container;
      LinearLayout lessonInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (lessonInfoContainer == null) {
        break missingId;
      }

      id = R.id.lesson_time;
      TextView lessonTime = ViewBindings.findChildViewById(rootView, id);
      if (lessonTime == null) {
        break missingId;
      }

      id = R.id.ll_attend_group;
      LinearLayout llAttendGroup = ViewBindings.findChildViewById(rootView, id);
      if (llAttendGroup == null) {
        break missingId;
      }

      id = R.id.ll_attend_student;
      LinearLayout llAttendStudent = ViewBindings.findChildViewById(rootView, id);
      if (llAttendStudent == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for. Because this cast sits between the
      // lookups, a root that is not a LinearLayout causes a ClassCastException only when every
      // lookup above has succeeded. Otherwise the earlier missing id is reported first.
      LinearLayout llCourseDetail = (LinearLayout) rootView;

      id = R.id.no_report_view;
      ImageView noReportView = ViewBindings.findChildViewById(rootView, id);
      if (noReportView == null) {
        break missingId;
      }

      id = R.id.notify_instruction;
      FrameLayout notifyInstruction = ViewBindings.findChildViewById(rootView, id);
      if (notifyInstruction == null) {
        break missingId;
      }

      id = R.id.report_instruction;
      TextView reportInstruction = ViewBindings.findChildViewById(rootView, id);
      if (reportInstruction == null) {
        break missingId;
      }

      id = R.id.status_view;
      ImageView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.teacher1_avatar;
      CircleImageView teacher1Avatar = ViewBindings.findChildViewById(rootView, id);
      if (teacher1Avatar == null) {
        break missingId;
      }

      id = R.id.teacher1_name;
      TextView teacher1Name = ViewBindings.findChildViewById(rootView, id);
      if (teacher1Name == null) {
        break missingId;
      }

      id = R.id.teacher2_avatar;
      CircleImageView teacher2Avatar = ViewBindings.findChildViewById(rootView, id);
      if (teacher2Avatar == null) {
        break missingId;
      }

      id = R.id.teacher2_name;
      TextView teacher2Name = ViewBindings.findChildViewById(rootView, id);
      if (teacher2Name == null) {
        break missingId;
      }

      id = R.id.teacher_container;
      Group teacherContainer = ViewBindings.findChildViewById(rootView, id);
      if (teacherContainer == null) {
        break missingId;
      }

      id = R.id.teacher_container_end_space;
      View teacherContainerEndSpace = ViewBindings.findChildViewById(rootView, id);
      if (teacherContainerEndSpace == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_attend_count;
      TextView tvAttendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendCount == null) {
        break missingId;
      }

      id = R.id.tv_attend_status;
      TextView tvAttendStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAttendStatus == null) {
        break missingId;
      }

      id = R.id.tv_homework_report;
      TextView tvHomeworkReport = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkReport == null) {
        break missingId;
      }

      id = R.id.tv_homework_review;
      TextView tvHomeworkReview = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkReview == null) {
        break missingId;
      }

      id = R.id.tv_important;
      TextView tvImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvImportant == null) {
        break missingId;
      }

      id = R.id.tv_no_important;
      TextView tvNoImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvNoImportant == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again for the
      // constructor's root parameter, giving the same object that llCourseDetail holds.
      return new ActivityCourseDetailBinding((LinearLayout) rootView, attendDivider, backView,
          civAttendIcon, civImportant, clAttendStatus, clCourseImportant, classMemberLayout,
          courseInfoContainer, courseNameLayout, courseReportContainer, courseReportEmpty,
          courseReportNotifyAll, courseSummary, courseSummaryContainer, courseSummaryDivider,
          dividerReport, durationView, imgArrowRight, imgHomeworkReport, imgHomeworkReview,
          lessonInfoContainer, lessonTime, llAttendGroup, llAttendStudent, llCourseDetail,
          noReportView, notifyInstruction, reportInstruction, statusView, teacher1Avatar,
          teacher1Name, teacher2Avatar, teacher2Name, teacherContainer, teacherContainerEndSpace,
          textView3, tvAttendCount, tvAttendStatus, tvHomeworkReport, tvHomeworkReview,
          tvImportant, tvNoImportant);
    }
    // Reached only through a break out of the labelled block, when id still holds the lookup that
    // failed. getResourceName turns that number into the readable resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so a caller catching other exception types
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
