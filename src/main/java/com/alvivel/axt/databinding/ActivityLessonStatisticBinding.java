/*
 * Binds the activity_lesson_statistic layout, whose top element is a CoordinatorLayout, to typed
 * final fields. Both inflate forms build the view tree and hand it to bind. bind walks a fixed
 * list of required child ids and keeps each found view in a local. On the first id not found it
 * jumps to a shared error path that throws with that id's name. When every lookup succeeds it
 * passes all views to the private constructor, so an instance exists only with every field set.
 * The root is stored twice, as rootView and clLessonStatistic.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.pulltorefresh.PtrClassicLayout;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityLessonStatisticBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as clLessonStatistic.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnLessonDetail;

  /**
   * Not searched by id; bind fills it from the root itself, because child lookups never match the
   * root.
   */
  @NonNull
  public final CoordinatorLayout clLessonStatistic;

  @NonNull
  public final TextView clazzName;

  @NonNull
  public final TextView formHeaderLabel;

  /**
   * A ConstraintLayout Barrier is a View subclass with an id in the tree, so bind requires it like
   * any visible child.
   */
  @NonNull
  public final Barrier headerBarrier;

  /**
   * Typed as plain View, so any view class at this id binds without a cast failure.
   */
  @NonNull
  public final View headerBgBottomAnchor;

  @NonNull
  public final TextView lessonDuration;

  @NonNull
  public final TextView lessonName;

  @NonNull
  public final ImageView lessonStatisticAbout;

  @NonNull
  public final ImageView lessonStatisticAbout2;

  /**
   * Custom layout from the app's pulltorefresh package; the view at this id must be this class or
   * a subclass.
   */
  @NonNull
  public final PtrClassicLayout lessonStatisticPtr;

  @NonNull
  public final TextView lessonStatisticTitle;

  @NonNull
  public final RecyclerView rvForm;

  @NonNull
  public final RecyclerView rvLeftTitle;

  @NonNull
  public final RecyclerView rvTopTitle;

  @NonNull
  public final AppBarLayout statisticAppBar;

  @NonNull
  public final Toolbar statisticToolbar;

  @NonNull
  public final TextView studentAttendNum;

  @NonNull
  public final TextView studentStatisticLabel;

  @NonNull
  public final TextView studentTotalNum;

  @NonNull
  public final Button superviseStudyBtn;

  @NonNull
  public final CircleImageView teacherAvatar;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final ConstraintLayout toolBarLayout;

  /**
   * Private and reached only from bind. Several parameters share a type (many TextViews, three
   * RecyclerViews, two ImageViews), so the parameter order must match the argument order in bind;
   * a swap would compile but wire the wrong view to a field.
   */
  private ActivityLessonStatisticBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnLessonDetail, @NonNull CoordinatorLayout clLessonStatistic,
      @NonNull TextView clazzName, @NonNull TextView formHeaderLabel,
      @NonNull Barrier headerBarrier, @NonNull View headerBgBottomAnchor,
      @NonNull TextView lessonDuration, @NonNull TextView lessonName,
      @NonNull ImageView lessonStatisticAbout, @NonNull ImageView lessonStatisticAbout2,
      @NonNull PtrClassicLayout lessonStatisticPtr, @NonNull TextView lessonStatisticTitle,
      @NonNull RecyclerView rvForm, @NonNull RecyclerView rvLeftTitle,
      @NonNull RecyclerView rvTopTitle, @NonNull AppBarLayout statisticAppBar,
      @NonNull Toolbar statisticToolbar, @NonNull TextView studentAttendNum,
      @NonNull TextView studentStatisticLabel, @NonNull TextView studentTotalNum,
      @NonNull Button superviseStudyBtn, @NonNull CircleImageView teacherAvatar,
      @NonNull TextView teacherName, @NonNull ConstraintLayout toolBarLayout) {
    this.rootView = rootView;
    this.btnLessonDetail = btnLessonDetail;
    this.clLessonStatistic = clLessonStatistic;
    this.clazzName = clazzName;
    this.formHeaderLabel = formHeaderLabel;
    this.headerBarrier = headerBarrier;
    this.headerBgBottomAnchor = headerBgBottomAnchor;
    this.lessonDuration = lessonDuration;
    this.lessonName = lessonName;
    this.lessonStatisticAbout = lessonStatisticAbout;
    this.lessonStatisticAbout2 = lessonStatisticAbout2;
    this.lessonStatisticPtr = lessonStatisticPtr;
    this.lessonStatisticTitle = lessonStatisticTitle;
    this.rvForm = rvForm;
    this.rvLeftTitle = rvLeftTitle;
    this.rvTopTitle = rvTopTitle;
    this.statisticAppBar = statisticAppBar;
    this.statisticToolbar = statisticToolbar;
    this.studentAttendNum = studentAttendNum;
    this.studentStatisticLabel = studentStatisticLabel;
    this.studentTotalNum = studentTotalNum;
    this.superviseStudyBtn = superviseStudyBtn;
    this.teacherAvatar = teacherAvatar;
    this.teacherName = teacherName;
    this.toolBarLayout = toolBarLayout;
  }

  /**
   * Covariant override: it narrows ViewBinding's View return type to CoordinatorLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent: the root is not attached and gets no
   * parent-derived layout params.
   */
  @NonNull
  public static ActivityLessonStatisticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonStatisticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root itself.
    // Passing parent still lets the inflater give the root layout params of the parent's type.
    View root = inflater.inflate(R.layout.activity_lesson_statistic, parent, false);
    // Manual attach; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup leaves the root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityLessonStatisticBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so the error path after the block knows which view
    // was absent.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and only the full sequence
    // reaches the return.
    missingId: {
      // The order of these steps decides which id is reported when several are missing. For
      // example, if both btn_lesson_detail and tool_bar_layout are absent, only btn_lesson_detail
      // is named.
      id = R.id.btn_lesson_detail;
      Button btnLessonDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnLessonDetail == null) {
        break missingId;
      }

      // Sits between lookups but needs no id check. It is the root cast, which throws
      // ClassCastException rather than the missing-view error if the top element is another type.
      CoordinatorLayout clLessonStatistic = (CoordinatorLayout) rootView;

      id = R.id.clazz_name;
      TextView clazzName = ViewBindings.findChildViewById(rootView, id);
      if (clazzName == null) {
        break missingId;
      }

      id = R.id.form_header_label;
      TextView formHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (formHeaderLabel == null) {
        break missingId;
      }

      id = R.id.header_barrier;
      // Found like any child; a layout without this barrier id fails the bind even though the
      // barrier draws nothing.
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.header_bg_bottom_anchor;
      // Declared as View, so any class at this id passes, but the id must still be present.
      View headerBgBottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (headerBgBottomAnchor == null) {
        break missingId;
      }

      id = R.id.lesson_duration;
      TextView lessonDuration = ViewBindings.findChildViewById(rootView, id);
      if (lessonDuration == null) {
        break missingId;
      }

      id = R.id.lesson_name;
      TextView lessonName = ViewBindings.findChildViewById(rootView, id);
      if (lessonName == null) {
        break missingId;
      }

      id = R.id.lesson_statistic_about;
      ImageView lessonStatisticAbout = ViewBindings.findChildViewById(rootView, id);
      if (lessonStatisticAbout == null) {
        break missingId;
      }

      id = R.id.lesson_statistic_about2;
      ImageView lessonStatisticAbout2 = ViewBindings.findChildViewById(rootView, id);
      if (lessonStatisticAbout2 == null) {
        break missingId;
      }

      id = R.id.lesson_statistic_ptr;
      // The assignment casts to PtrClassicLayout, so an unrelated class at this id throws
      // ClassCastException here.
      PtrClassicLayout lessonStatisticPtr = ViewBindings.findChildViewById(rootView, id);
      if (lessonStatisticPtr == null) {
        break missingId;
      }

      id = R.id.lesson_statistic_title;
      TextView lessonStatisticTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonStatisticTitle == null) {
        break missingId;
      }

      id = R.id.rv_form;
      // Three RecyclerViews are found by distinct ids; because they share a type, a mixed-up id
      // would still bind without error and only show as the wrong view at run time.
      RecyclerView rvForm = ViewBindings.findChildViewById(rootView, id);
      if (rvForm == null) {
        break missingId;
      }

      id = R.id.rv_left_title;
      RecyclerView rvLeftTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvLeftTitle == null) {
        break missingId;
      }

      id = R.id.rv_top_title;
      RecyclerView rvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTopTitle == null) {
        break missingId;
      }

      id = R.id.statistic_app_bar;
      AppBarLayout statisticAppBar = ViewBindings.findChildViewById(rootView, id);
      if (statisticAppBar == null) {
        break missingId;
      }

      id = R.id.statistic_toolbar;
      Toolbar statisticToolbar = ViewBindings.findChildViewById(rootView, id);
      if (statisticToolbar == null) {
        break missingId;
      }

      id = R.id.student_attend_num;
      TextView studentAttendNum = ViewBindings.findChildViewById(rootView, id);
      if (studentAttendNum == null) {
        break missingId;
      }

      id = R.id.student_statistic_label;
      TextView studentStatisticLabel = ViewBindings.findChildViewById(rootView, id);
      if (studentStatisticLabel == null) {
        break missingId;
      }

      id = R.id.student_total_num;
      TextView studentTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (studentTotalNum == null) {
        break missingId;
      }

      id = R.id.supervise_study_btn;
      Button superviseStudyBtn = ViewBindings.findChildViewById(rootView, id);
      if (superviseStudyBtn == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      CircleImageView teacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      // A ConstraintLayout nested inside the CoordinatorLayout root; unlike the root, it is found
      // by id.
      ConstraintLayout toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }

      // Reached only if no break fired. rootView is cast to CoordinatorLayout again for the root
      // field; it is the same object already held in clLessonStatistic.
      return new ActivityLessonStatisticBinding((CoordinatorLayout) rootView, btnLessonDetail,
          clLessonStatistic, clazzName, formHeaderLabel, headerBarrier, headerBgBottomAnchor,
          lessonDuration, lessonName, lessonStatisticAbout, lessonStatisticAbout2,
          lessonStatisticPtr, lessonStatisticTitle, rvForm, rvLeftTitle, rvTopTitle,
          statisticAppBar, statisticToolbar, studentAttendNum, studentStatisticLabel,
          studentTotalNum, superviseStudyBtn, teacherAvatar, teacherName, toolBarLayout);
    }
    // Converts the saved id into its package-qualified resource name, such as <package>:id/rv_form
    // when rv_form is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the view's name; the instance is never built, so no caller sees
    // a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
