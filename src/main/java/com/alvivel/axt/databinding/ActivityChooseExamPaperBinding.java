/*
 * Connects the activity_choose_exam_paper layout to typed fields: a CornerImageView, a looked-up
 * LinearLayout, a ListView, three TextViews and the root. inflate creates the root without
 * attaching it and optionally adds it to a parent. bind finds each child in field order and either
 * constructs the instance or throws, naming the first absent view. The root is reachable both
 * through getRoot() and through the main field.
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
import com.alvivel.axt.view.CornerImageView;

public final class ActivityChooseExamPaperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView ivCourseCover;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final ListView lvExamPapers;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvStageCount;

  @NonNull
  public final TextView tvTestStatus;

  private ActivityChooseExamPaperBinding(@NonNull LinearLayout rootView,
      @NonNull CornerImageView ivCourseCover, @NonNull LinearLayout llEmptyState,
      @NonNull ListView lvExamPapers, @NonNull LinearLayout main, @NonNull TextView tvCourseName,
      @NonNull TextView tvStageCount, @NonNull TextView tvTestStatus) {
    this.rootView = rootView;
    this.ivCourseCover = ivCourseCover;
    this.llEmptyState = llEmptyState;
    this.lvExamPapers = lvExamPapers;
    this.main = main;
    this.tvCourseName = tvCourseName;
    this.tvStageCount = tvStageCount;
    this.tvTestStatus = tvTestStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseExamPaperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseExamPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the check below does it, and a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_choose_exam_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseExamPaperBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource ID.
    int id;
    missingId: {
      id = R.id.iv_course_cover;
      // findChildViewById's result is assigned without a type check, so a view with this ID that
      // is not a CornerImageView fails with ClassCastException rather than reaching the
      // missing-view path.
      CornerImageView ivCourseCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseCover == null) {
        break missingId;
      }

      id = R.id.ll_empty_state;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.lv_exam_papers;
      ListView lvExamPapers = ViewBindings.findChildViewById(rootView, id);
      if (lvExamPapers == null) {
        break missingId;
      }

      // main is the root cast to LinearLayout, not a child lookup, and it leaves id untouched.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_stage_count;
      TextView tvStageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStageCount == null) {
        break missingId;
      }

      // This is the last lookup: if only tv_test_status is absent, the five views found earlier
      // are discarded when the exception is thrown.
      id = R.id.tv_test_status;
      TextView tvTestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTestStatus == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and main hold the same view.
      return new ActivityChooseExamPaperBinding((LinearLayout) rootView, ivCourseCover,
          llEmptyState, lvExamPapers, main, tvCourseName, tvStageCount, tvTestStatus);
    }
    // The message names the view as package:type/entry, for example
    // "com.alvivel.axt:id/lv_exam_papers".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
