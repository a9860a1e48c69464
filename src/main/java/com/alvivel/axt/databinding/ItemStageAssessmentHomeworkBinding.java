/*
 * Binds the item_stage_assessment_homework layout to seven typed references: a plain View, a
 * LinearLayout and five TextViews, all under a LinearLayout root. inflate produces the tree and
 * forwards it to bind. bind resolves the children one by one in declaration order and constructs
 * the holder only when every lookup succeeds. A missing child ends bind with a
 * NullPointerException naming the first id not found, so the layout must contain every id the
 * holder expects.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemStageAssessmentHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View itemPracticeDivider;
  @NonNull
  public final LinearLayout llCompletionInfo;
  @NonNull
  public final TextView tvCompletionCount;
  @NonNull
  public final TextView tvCourseName;
  @NonNull
  public final TextView tvHomeworkName;
  @NonNull
  public final TextView tvPublishTime;
  @NonNull
  public final TextView tvTotalCount;

  private ItemStageAssessmentHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull View itemPracticeDivider, @NonNull LinearLayout llCompletionInfo,
      @NonNull TextView tvCompletionCount, @NonNull TextView tvCourseName,
      @NonNull TextView tvHomeworkName, @NonNull TextView tvPublishTime,
      @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.itemPracticeDivider = itemPracticeDivider;
    this.llCompletionInfo = llCompletionInfo;
    this.tvCompletionCount = tvCompletionCount;
    this.tvCourseName = tvCourseName;
    this.tvHomeworkName = tvHomeworkName;
    this.tvPublishTime = tvPublishTime;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStageAssessmentHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the root has no parent and no layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStageAssessmentHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's root. With true it would return
    // parent, which bind could not use.
    View root = inflater.inflate(R.layout.item_stage_assessment_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStageAssessmentHomeworkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_practice_divider;
      // Any View subclass satisfies this lookup, so the divider id needs no particular widget type
      // in the layout.
      View itemPracticeDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeDivider == null) {
        break missingId;
      }

      id = R.id.ll_completion_info;
      LinearLayout llCompletionInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCompletionInfo == null) {
        break missingId;
      }

      id = R.id.tv_completion_count;
      TextView tvCompletionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletionCount == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_homework_name;
      TextView tvHomeworkName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkName == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // The holder is built only after all seven lookups return non-null, which is what lets every
      // field carry @NonNull.
      return new ItemStageAssessmentHomeworkBinding((LinearLayout) rootView, itemPracticeDivider,
          llCompletionInfo, tvCompletionCount, tvCourseName, tvHomeworkName, tvPublishTime,
          tvTotalCount);
    }
    // For example, with ll_completion_info missing, id equals R.id.ll_completion_info here, and
    // the later TextView lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
