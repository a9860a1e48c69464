/*
 * Holds typed references to the views of the activity_custom_task_overview layout, so callers
 * avoid repeated findViewById calls. Either inflate method inflates the layout and passes its root
 * to bind. bind looks up every required child once, in a fixed order, and hands the results to the
 * private constructor; it can also be called directly on a view inflated elsewhere. If any
 * required child is absent, bind throws rather than return a partly filled object, so every public
 * field is non-null once an instance exists. All fields are final and set only at construction, so
 * an instance stays tied to the single view tree it was built from.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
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
 * Implements ViewBinding, whose contract here is getRoot; the only state is the view references
 * captured by bind.
 */
public final class ActivityCustomTaskOverviewBinding implements ViewBinding {
  /**
   * Outermost view of the layout, and the same object as rlCustomTaskOverview, which bind obtains
   * by casting rather than by lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView completeCount;

  @NonNull
  public final TextView completeCountTips;

  @NonNull
  public final TextView correctAction;

  @NonNull
  public final TextView correctCount;

  @NonNull
  public final TextView correctCountTips;

  @NonNull
  public final TextView detailAction;

  @NonNull
  public final FrameLayout detailBack;

  @NonNull
  public final ImageView detailBackIcon;

  @NonNull
  public final ConstraintLayout detailBottom;

  /**
   * Typed as the project class DefaultPage, so the lookup in bind succeeds only if the view
   * inflated under detail_empty_view is that class or a subclass.
   */
  @NonNull
  public final DefaultPage detailEmptyView;

  @NonNull
  public final RecyclerView detailRecyclerview;

  @NonNull
  public final NestedScrollView detailScroll;

  @NonNull
  public final ImageView detailState;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
   * of the views it references, so it acts as a handle rather than a visible element.
   */
  @NonNull
  public final Group detailStudentControl;

  @NonNull
  public final TextView detailTime;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final RelativeLayout detailTitleBar;

  @NonNull
  public final View detailTitleDivider;

  @NonNull
  public final ConstraintLayout detailTop;

  @NonNull
  public final View itemHorizontalDivider;

  @NonNull
  public final View itemHorizontalDividerL;

  @NonNull
  public final Space itemHorizontalDividerLS;

  @NonNull
  public final View itemHorizontalDividerR;

  @NonNull
  public final Space itemHorizontalDividerRS;

  @NonNull
  public final View itemVerticalDivider;

  @NonNull
  public final TextView remindAction;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlCustomTaskOverview;

  @NonNull
  public final TextView studentsAnchorTitle;

  @NonNull
  public final TextView studentsComment;

  @NonNull
  public final TextView studentsDetail;

  @NonNull
  public final TextView studentsFloatComment;

  @NonNull
  public final TextView studentsFloatDetail;

  @NonNull
  public final ConstraintLayout studentsFloatHeader;

  @NonNull
  public final TextView studentsFloatName;

  @NonNull
  public final TextView studentsFloatTime;

  @NonNull
  public final ConstraintLayout studentsHeader;

  @NonNull
  public final TextView studentsName;

  @NonNull
  public final TextView studentsTime;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor only stores them.
   */
  private ActivityCustomTaskOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView completeCount, @NonNull TextView completeCountTips,
      @NonNull TextView correctAction, @NonNull TextView correctCount,
      @NonNull TextView correctCountTips, @NonNull TextView detailAction,
      @NonNull FrameLayout detailBack, @NonNull ImageView detailBackIcon,
      @NonNull ConstraintLayout detailBottom, @NonNull DefaultPage detailEmptyView,
      @NonNull RecyclerView detailRecyclerview, @NonNull NestedScrollView detailScroll,
      @NonNull ImageView detailState, @NonNull Group detailStudentControl,
      @NonNull TextView detailTime, @NonNull TextView detailTitle,
      @NonNull RelativeLayout detailTitleBar, @NonNull View detailTitleDivider,
      @NonNull ConstraintLayout detailTop, @NonNull View itemHorizontalDivider,
      @NonNull View itemHorizontalDividerL, @NonNull Space itemHorizontalDividerLS,
      @NonNull View itemHorizontalDividerR, @NonNull Space itemHorizontalDividerRS,
      @NonNull View itemVerticalDivider, @NonNull TextView remindAction,
      @NonNull RelativeLayout rlCustomTaskOverview, @NonNull TextView studentsAnchorTitle,
      @NonNull TextView studentsComment, @NonNull TextView studentsDetail,
      @NonNull TextView studentsFloatComment, @NonNull TextView studentsFloatDetail,
      @NonNull ConstraintLayout studentsFloatHeader, @NonNull TextView studentsFloatName,
      @NonNull TextView studentsFloatTime, @NonNull ConstraintLayout studentsHeader,
      @NonNull TextView studentsName, @NonNull TextView studentsTime) {
    this.rootView = rootView;
    this.completeCount = completeCount;
    this.completeCountTips = completeCountTips;
    this.correctAction = correctAction;
    this.correctCount = correctCount;
    this.correctCountTips = correctCountTips;
    this.detailAction = detailAction;
    this.detailBack = detailBack;
    this.detailBackIcon = detailBackIcon;
    this.detailBottom = detailBottom;
    this.detailEmptyView = detailEmptyView;
    this.detailRecyclerview = detailRecyclerview;
    this.detailScroll = detailScroll;
    this.detailState = detailState;
    this.detailStudentControl = detailStudentControl;
    this.detailTime = detailTime;
    this.detailTitle = detailTitle;
    this.detailTitleBar = detailTitleBar;
    this.detailTitleDivider = detailTitleDivider;
    this.detailTop = detailTop;
    this.itemHorizontalDivider = itemHorizontalDivider;
    this.itemHorizontalDividerL = itemHorizontalDividerL;
    this.itemHorizontalDividerLS = itemHorizontalDividerLS;
    this.itemHorizontalDividerR = itemHorizontalDividerR;
    this.itemHorizontalDividerRS = itemHorizontalDividerRS;
    this.itemVerticalDivider = itemVerticalDivider;
    this.remindAction = remindAction;
    this.rlCustomTaskOverview = rlCustomTaskOverview;
    this.studentsAnchorTitle = studentsAnchorTitle;
    this.studentsComment = studentsComment;
    this.studentsDetail = studentsDetail;
    this.studentsFloatComment = studentsFloatComment;
    this.studentsFloatDetail = studentsFloatDetail;
    this.studentsFloatHeader = studentsFloatHeader;
    this.studentsFloatName = studentsFloatName;
    this.studentsFloatTime = studentsFloatTime;
    this.studentsHeader = studentsHeader;
    this.studentsName = studentsName;
    this.studentsTime = studentsTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater creates no parent layout params
   * from the root's layout attributes, and the caller decides where the view goes.
   */
  @NonNull
  public static ActivityCustomTaskOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException; with false, parent may be null and only supplies layout params when
   * present.
   */
  @NonNull
  public static ActivityCustomTaskOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so parent only supplies layout
    // params here; the inflater therefore returns the layout root, whereas true would make it
    // return parent.
    View root = inflater.inflate(R.layout.activity_custom_task_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the inflated root is still attached
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTaskOverviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // of the block and its resource name is reported.
    int id;
    missingId: {
      id = R.id.complete_count;
      // findChildViewById searches below rootView and returns null when nothing matches; the
      // result is cast to TextView at this assignment, so a view with this id but another type
      // throws ClassCastException before the null check.
      TextView completeCount = ViewBindings.findChildViewById(rootView, id);
      if (completeCount == null) {
        break missingId;
      }

      id = R.id.complete_count_tips;
      TextView completeCountTips = ViewBindings.findChildViewById(rootView, id);
      if (completeCountTips == null) {
        break missingId;
      }

      id = R.id.correct_action;
      TextView correctAction = ViewBindings.findChildViewById(rootView, id);
      if (correctAction == null) {
        break missingId;
      }

      id = R.id.correct_count;
      TextView correctCount = ViewBindings.findChildViewById(rootView, id);
      if (correctCount == null) {
        break missingId;
      }

      id = R.id.correct_count_tips;
      TextView correctCountTips = ViewBindings.findChildViewById(rootView, id);
      if (correctCountTips == null) {
        break missingId;
      }

      id = R.id.detail_action;
      TextView detailAction = ViewBindings.findChildViewById(rootView, id);
      if (detailAction == null) {
        break missingId;
      }

      id = R.id.detail_back;
      FrameLayout detailBack = ViewBindings.findChildViewById(rootView, id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.detail_back_icon;
      ImageView detailBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailBackIcon == null) {
        break missingId;
      }

      id = R.id.detail_bottom;
      ConstraintLayout detailBottom = ViewBindings.findChildViewById(rootView, id);
      if (detailBottom == null) {
        break missingId;
      }

      id = R.id.detail_empty_view;
      DefaultPage detailEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (detailEmptyView == null) {
        break missingId;
      }

      id = R.id.detail_recyclerview;
      RecyclerView detailRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerview == null) {
        break missingId;
      }

      // Worked case: if only detail_scroll is absent, the eleven lookups before it succeed and
      // this one returns null. The break leaves id at R.id.detail_scroll, and the later lookups
      // never run.
      id = R.id.detail_scroll;
      NestedScrollView detailScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      id = R.id.detail_state;
      ImageView detailState = ViewBindings.findChildViewById(rootView, id);
      if (detailState == null) {
        break missingId;
      }

      id = R.id.detail_student_control;
      Group detailStudentControl = ViewBindings.findChildViewById(rootView, id);
      if (detailStudentControl == null) {
        break missingId;
      }

      id = R.id.detail_time;
      TextView detailTime = ViewBindings.findChildViewById(rootView, id);
      if (detailTime == null) {
        break missingId;
      }

      id = R.id.detail_title;
      TextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.detail_title_bar;
      RelativeLayout detailTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleBar == null) {
        break missingId;
      }

      id = R.id.detail_title_divider;
      View detailTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleDivider == null) {
        break missingId;
      }

      id = R.id.detail_top;
      ConstraintLayout detailTop = ViewBindings.findChildViewById(rootView, id);
      if (detailTop == null) {
        break missingId;
      }

      id = R.id.item_horizontal_divider;
      View itemHorizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.item_horizontal_divider_l;
      View itemHorizontalDividerL = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalDividerL == null) {
        break missingId;
      }

      id = R.id.item_horizontal_divider_l_s;
      Space itemHorizontalDividerLS = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalDividerLS == null) {
        break missingId;
      }

      id = R.id.item_horizontal_divider_r;
      View itemHorizontalDividerR = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalDividerR == null) {
        break missingId;
      }

      id = R.id.item_horizontal_divider_r_s;
      Space itemHorizontalDividerRS = ViewBindings.findChildViewById(rootView, id);
      if (itemHorizontalDividerRS == null) {
        break missingId;
      }

      id = R.id.item_vertical_divider;
      View itemVerticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemVerticalDivider == null) {
        break missingId;
      }

      id = R.id.remind_action;
      TextView remindAction = ViewBindings.findChildViewById(rootView, id);
      if (remindAction == null) {
        break missingId;
      }

      // The root itself fills rlCustomTaskOverview. This cast runs only after every earlier lookup
      // has succeeded, so a root that is not a RelativeLayout throws ClassCastException here,
      // while an earlier missing child is reported first as the NullPointerException below.
      RelativeLayout rlCustomTaskOverview = (RelativeLayout) rootView;

      id = R.id.students_anchor_title;
      TextView studentsAnchorTitle = ViewBindings.findChildViewById(rootView, id);
      if (studentsAnchorTitle == null) {
        break missingId;
      }

      id = R.id.students_comment;
      TextView studentsComment = ViewBindings.findChildViewById(rootView, id);
      if (studentsComment == null) {
        break missingId;
      }

      id = R.id.students_detail;
      TextView studentsDetail = ViewBindings.findChildViewById(rootView, id);
      if (studentsDetail == null) {
        break missingId;
      }

      id = R.id.students_float_comment;
      TextView studentsFloatComment = ViewBindings.findChildViewById(rootView, id);
      if (studentsFloatComment == null) {
        break missingId;
      }

      id = R.id.students_float_detail;
      TextView studentsFloatDetail = ViewBindings.findChildViewById(rootView, id);
      if (studentsFloatDetail == null) {
        break missingId;
      }

      id = R.id.students_float_header;
      ConstraintLayout studentsFloatHeader = ViewBindings.findChildViewById(rootView, id);
      if (studentsFloatHeader == null) {
        break missingId;
      }

      id = R.id.students_float_name;
      TextView studentsFloatName = ViewBindings.findChildViewById(rootView, id);
      if (studentsFloatName == null) {
        break missingId;
      }

      id = R.id.students_float_time;
      TextView studentsFloatTime = ViewBindings.findChildViewById(rootView, id);
      if (studentsFloatTime == null) {
        break missingId;
      }

      id = R.id.students_header;
      ConstraintLayout studentsHeader = ViewBindings.findChildViewById(rootView, id);
      if (studentsHeader == null) {
        break missingId;
      }

      id = R.id.students_name;
      TextView studentsName = ViewBindings.findChildViewById(rootView, id);
      if (studentsName == null) {
        break missingId;
      }

      id = R.id.students_time;
      TextView studentsTime = ViewBindings.findChildViewById(rootView, id);
      if (studentsTime == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root is cast again for the private rootView
      // field, so that field and rlCustomTaskOverview hold one object.
      return new ActivityCustomTaskOverviewBinding((RelativeLayout) rootView, completeCount,
          completeCountTips, correctAction, correctCount, correctCountTips, detailAction,
          detailBack, detailBackIcon, detailBottom, detailEmptyView, detailRecyclerview,
          detailScroll, detailState, detailStudentControl, detailTime, detailTitle, detailTitleBar,
          detailTitleDivider, detailTop, itemHorizontalDivider, itemHorizontalDividerL,
          itemHorizontalDividerLS, itemHorizontalDividerR, itemHorizontalDividerRS,
          itemVerticalDivider, remindAction, rlCustomTaskOverview, studentsAnchorTitle,
          studentsComment, studentsDetail, studentsFloatComment, studentsFloatDetail,
          studentsFloatHeader, studentsFloatName, studentsFloatTime, studentsHeader, studentsName,
          studentsTime);
    }
    // Runs only after a break. getResourceName turns the failing id into its full resource name,
    // in the form package:type/entry, and itself throws Resources.NotFoundException if the id
    // cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException whose message ends in the resource name, for
    // example id/detail_scroll in the case traced above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
