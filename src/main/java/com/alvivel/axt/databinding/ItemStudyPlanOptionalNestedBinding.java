/*
 * Binds an inflated item_study_plan_optional_nested layout to typed references. These cover a
 * CheckBox, a nested ConstraintLayout, an ImageView, a LinearLayout container, a RecyclerView and
 * two TextViews, all under a ConstraintLayout root. inflate builds the tree and hands its root to
 * bind, which resolves each of the seven children by id in a fixed order and passes them to the
 * private constructor. Every field is final and non-null once built, so callers such as an adapter
 * can use rvNested and the other views directly. If a child is missing, bind stops at the first
 * one and throws with its resource name.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemStudyPlanOptionalNestedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbTaskItem;

  /**
   * A separate ConstraintLayout found by id among the root's children, distinct from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout clStudyPlanTask;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llNestedContainer;

  /**
   * Handed over as found. Attaching an adapter or layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView rvNested;

  @NonNull
  public final TextView tvHasPublished;

  @NonNull
  public final TextView tvItemName;

  /**
   * Private, so instances come only from bind after all seven lookups have succeeded.
   */
  private ItemStudyPlanOptionalNestedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbTaskItem, @NonNull ConstraintLayout clStudyPlanTask,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llNestedContainer,
      @NonNull RecyclerView rvNested, @NonNull TextView tvHasPublished,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.cbTaskItem = cbTaskItem;
    this.clStudyPlanTask = clStudyPlanTask;
    this.ivIcon = ivIcon;
    this.llNestedContainer = llNestedContainer;
    this.rvNested = rvNested;
    this.tvHasPublished = tvHasPublished;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanOptionalNestedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation. The root is added to it only when
   * attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemStudyPlanOptionalNestedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_study_plan_optional_nested, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanOptionalNestedBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks past the return to the throw, with id naming that view. With
    // cl_study_plan_task and rv_nested both missing, the error names cl_study_plan_task, since it
    // is checked first.
    missingId: {
      id = R.id.cb_task_item;
      CheckBox cbTaskItem = ViewBindings.findChildViewById(rootView, id);
      if (cbTaskItem == null) {
        break missingId;
      }

      id = R.id.cl_study_plan_task;
      ConstraintLayout clStudyPlanTask = ViewBindings.findChildViewById(rootView, id);
      if (clStudyPlanTask == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_nested_container;
      LinearLayout llNestedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNestedContainer == null) {
        break missingId;
      }

      id = R.id.rv_nested;
      RecyclerView rvNested = ViewBindings.findChildViewById(rootView, id);
      if (rvNested == null) {
        break missingId;
      }

      id = R.id.tv_has_published;
      TextView tvHasPublished = ViewBindings.findChildViewById(rootView, id);
      if (tvHasPublished == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The root cast happens only after all seven children are found, so the layout's root must
      // be a ConstraintLayout.
      return new ItemStudyPlanOptionalNestedBinding((ConstraintLayout) rootView, cbTaskItem,
          clStudyPlanTask, ivIcon, llNestedContainer, rvNested, tvHasPublished, tvItemName);
    }
    // getResourceName turns the id into a name of the form package:id/entry, for example ending in
    // id/rv_nested, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
