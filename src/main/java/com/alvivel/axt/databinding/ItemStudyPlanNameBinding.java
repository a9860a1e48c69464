/*
 * Binds an inflated item_study_plan_name layout to its ConstraintLayout root and two TextViews.
 * inflate creates the tree and calls bind, which uses the root itself as tvItemName and looks up
 * tv_reason and tv_tag below it. A missing TextView makes bind throw with that view's resource
 * name.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemStudyPlanNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root ConstraintLayout, not a child view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout tvItemName;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTag;

  private ItemStudyPlanNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tvItemName, @NonNull TextView tvReason, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.tvItemName = tvItemName;
    this.tvReason = tvReason;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it after
   * inflation.
   */
  @NonNull
  public static ItemStudyPlanNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_plan_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanNameBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The root is taken as tvItemName instead of being looked up by id. This cast runs before
      // any lookup, so a root that is not a ConstraintLayout fails here before the missing-view
      // check.
      ConstraintLayout tvItemName = (ConstraintLayout) rootView;

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // tvItemName and the first argument refer to the same view.
      return new ItemStudyPlanNameBinding((ConstraintLayout) rootView, tvItemName, tvReason, tvTag);
    }
    // Reached only via break, with id set to tv_reason or tv_tag, whichever was found missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
