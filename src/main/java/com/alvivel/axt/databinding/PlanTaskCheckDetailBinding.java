/*
 * Gives typed access to the views of the plan_task_check_detail layout. The inflate overloads
 * build the view tree and pass its root to bind, which looks up each required child by id and
 * throws if one is absent; a tree inflated elsewhere can go straight to bind.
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

public final class PlanTaskCheckDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView operationCheckDetail;

  /**
   * Filled from the root itself rather than by a child lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout operationRoot;

  @NonNull
  public final TextView operationSuperviseStudy;

  private PlanTaskCheckDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView operationCheckDetail, @NonNull LinearLayout operationRoot,
      @NonNull TextView operationSuperviseStudy) {
    this.rootView = rootView;
    this.operationCheckDetail = operationCheckDetail;
    this.operationRoot = operationRoot;
    this.operationSuperviseStudy = operationSuperviseStudy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanTaskCheckDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanTaskCheckDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not the parent; the parent
    // only supplies layout params. Attaching by hand afterwards throws if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.plan_task_check_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanTaskCheckDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, so only
    // the first absent view in lookup order is reported.
    missingId: {
      id = R.id.operation_check_detail;
      TextView operationCheckDetail = ViewBindings.findChildViewById(rootView, id);
      if (operationCheckDetail == null) {
        break missingId;
      }

      LinearLayout operationRoot = (LinearLayout) rootView;

      id = R.id.operation_supervise_study;
      TextView operationSuperviseStudy = ViewBindings.findChildViewById(rootView, id);
      if (operationSuperviseStudy == null) {
        break missingId;
      }

      return new PlanTaskCheckDetailBinding((LinearLayout) rootView, operationCheckDetail,
          operationRoot, operationSuperviseStudy);
    }
    // For example, if only operation_supervise_study is absent, the message ends with its resource
    // name in the form package:id/operation_supervise_study.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
