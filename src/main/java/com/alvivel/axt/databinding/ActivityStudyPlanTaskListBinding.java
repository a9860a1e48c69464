/*
 * Binds the activity_study_plan_task_list layout, whose root is a RelativeLayout, to six typed
 * fields. inflate inflates the layout and passes the root to bind. bind looks up five ids and
 * casts the root. It returns a fully populated binding or throws, naming the first missing id.
 * Several ids and field names match those of the other task-list bindings, but each class inflates
 * and checks its own layout.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.view.DefaultPage;

public final class ActivityStudyPlanTaskListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button btnPublish;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlStudyPlanTaskList;

  @NonNull
  public final FrameLayout subListTransfer;

  @NonNull
  public final DefaultPage taskNoContent;

  /**
   * Private; bind constructs the object only once all five lookups have returned non-null views.
   */
  private ActivityStudyPlanTaskListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull Button btnPublish,
      @NonNull Alo7RecyclerView recyclerView, @NonNull RelativeLayout rlStudyPlanTaskList,
      @NonNull FrameLayout subListTransfer, @NonNull DefaultPage taskNoContent) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnPublish = btnPublish;
    this.recyclerView = recyclerView;
    this.rlStudyPlanTaskList = rlStudyPlanTaskList;
    this.subListTransfer = subListTransfer;
    this.taskNoContent = taskNoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root that bind expects, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_study_plan_task_list, parent, false);
    // When true, parent must be non-null, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanTaskListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      Button btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is used as is; a root of another class throws ClassCastException here rather than
      // the missing-view error.
      RelativeLayout rlStudyPlanTaskList = (RelativeLayout) rootView;

      id = R.id.sub_list_transfer;
      FrameLayout subListTransfer = ViewBindings.findChildViewById(rootView, id);
      if (subListTransfer == null) {
        break missingId;
      }

      id = R.id.task_no_content;
      DefaultPage taskNoContent = ViewBindings.findChildViewById(rootView, id);
      if (taskNoContent == null) {
        break missingId;
      }

      return new ActivityStudyPlanTaskListBinding((RelativeLayout) rootView, btnLayout, btnPublish,
          recyclerView, rlStudyPlanTaskList, subListTransfer, taskNoContent);
    }
    // For example, if recycler_view is missing, the first two lookups pass, id is left at
    // recycler_view's value, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
