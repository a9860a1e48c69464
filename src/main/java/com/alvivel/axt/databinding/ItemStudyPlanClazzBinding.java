/*
 * Binds an inflated item_study_plan_clazz layout to five TextViews under a LinearLayout root.
 * inflate creates the tree and calls bind, which finds each TextView by id and passes them to the
 * private constructor. Fields are final and non-null, and a missing view stops bind with an
 * exception naming it.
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

public final class ItemStudyPlanClazzBinding implements ViewBinding {
  /**
   * Unlike the other item bindings, this root is a LinearLayout, and getRoot returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCompleteCount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvUnitName;

  private ItemStudyPlanClazzBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCompleteCount, @NonNull TextView tvDate, @NonNull TextView tvIndex,
      @NonNull TextView tvPlanName, @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.tvCompleteCount = tvCompleteCount;
    this.tvDate = tvDate;
    this.tvIndex = tvIndex;
    this.tvPlanName = tvPlanName;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanClazzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent when one is given, and the root is added to it only if
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ItemStudyPlanClazzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_plan_clazz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanClazzBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each null lookup breaks straight to the throw with id naming that view. Checks stop at the
    // first gap, so tv_date missing is reported even if tv_unit_name is missing too.
    missingId: {
      id = R.id.tv_complete_count;
      TextView tvCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout and runs only after all five
      // TextViews were found.
      return new ItemStudyPlanClazzBinding((LinearLayout) rootView, tvCompleteCount, tvDate,
          tvIndex, tvPlanName, tvUnitName);
    }
    // The id is reported as a resource name of the form package:id/entry rather than as a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
