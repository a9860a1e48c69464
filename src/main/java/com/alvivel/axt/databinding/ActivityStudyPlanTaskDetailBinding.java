/*
 * Binds the activity_study_plan_task_detail layout, whose root is a FrameLayout, to three fields.
 * inflate inflates the layout and calls bind. bind casts the root, then requires the two ids
 * beneath it, and throws with the first missing one's name.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public final class ActivityStudyPlanTaskDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flStudyPlanTaskDetail;

  @NonNull
  public final FrameLayout unitDetailTransfer;

  @NonNull
  public final Alo7RecyclerView unitTaskRecyclerView;

  /**
   * Private; reached only from bind after both lookups have succeeded.
   */
  private ActivityStudyPlanTaskDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flStudyPlanTaskDetail, @NonNull FrameLayout unitDetailTransfer,
      @NonNull Alo7RecyclerView unitTaskRecyclerView) {
    this.rootView = rootView;
    this.flStudyPlanTaskDetail = flStudyPlanTaskDetail;
    this.unitDetailTransfer = unitDetailTransfer;
    this.unitTaskRecyclerView = unitTaskRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the return value is the layout root; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_study_plan_task_detail, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanTaskDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before either id is checked.
      FrameLayout flStudyPlanTaskDetail = (FrameLayout) rootView;

      id = R.id.unit_detail_transfer;
      // findChildViewById yields null when no view below the root carries the id.
      FrameLayout unitDetailTransfer = ViewBindings.findChildViewById(rootView, id);
      if (unitDetailTransfer == null) {
        break missingId;
      }

      id = R.id.unit_task_recycler_view;
      Alo7RecyclerView unitTaskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (unitTaskRecyclerView == null) {
        break missingId;
      }

      // Both the rootView and flStudyPlanTaskDetail arguments are the same root object.
      return new ActivityStudyPlanTaskDetailBinding((FrameLayout) rootView, flStudyPlanTaskDetail,
          unitDetailTransfer, unitTaskRecyclerView);
    }
    // Reached only through a break, so id names the first of the two views that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
