/*
 * Binds the activity_study_plan_recall_task_list layout, whose root is a RelativeLayout, to seven
 * typed fields. inflate inflates the layout and delegates to bind. bind resolves six ids beneath
 * the root and casts the root itself. It either returns a binding with every field set or throws,
 * naming the first missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.view.DefaultPage;

public final class ActivityStudyPlanRecallTaskListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  /**
   * Typed as TextView, so the layout may use TextView or any subclass for btn_recall_confirm;
   * another class fails with ClassCastException at assignment in bind.
   */
  @NonNull
  public final TextView btnRecallConfirm;

  @NonNull
  public final TextView btnToggleSelectTask;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlStudyPlanRecallTaskList;

  @NonNull
  public final FrameLayout subListTransfer;

  @NonNull
  public final DefaultPage taskNoContent;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityStudyPlanRecallTaskListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull TextView btnRecallConfirm,
      @NonNull TextView btnToggleSelectTask, @NonNull Alo7RecyclerView recyclerView,
      @NonNull RelativeLayout rlStudyPlanRecallTaskList, @NonNull FrameLayout subListTransfer,
      @NonNull DefaultPage taskNoContent) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnRecallConfirm = btnRecallConfirm;
    this.btnToggleSelectTask = btnToggleSelectTask;
    this.recyclerView = recyclerView;
    this.rlStudyPlanRecallTaskList = rlStudyPlanRecallTaskList;
    this.subListTransfer = subListTransfer;
    this.taskNoContent = taskNoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanRecallTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanRecallTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching later through addView keeps root
    // pointing at the inflated layout.
    View root = inflater.inflate(R.layout.activity_study_plan_recall_task_list, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanRecallTaskListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_recall_confirm;
      TextView btnRecallConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnRecallConfirm == null) {
        break missingId;
      }

      id = R.id.btn_toggle_select_task;
      TextView btnToggleSelectTask = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleSelectTask == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed for the root, and a non-RelativeLayout root throws ClassCastException
      // here.
      RelativeLayout rlStudyPlanRecallTaskList = (RelativeLayout) rootView;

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

      return new ActivityStudyPlanRecallTaskListBinding((RelativeLayout) rootView, btnLayout,
          btnRecallConfirm, btnToggleSelectTask, recyclerView, rlStudyPlanRecallTaskList,
          subListTransfer, taskNoContent);
    }
    // id still holds the value set just before the failing lookup; for example, if task_no_content
    // is absent, the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
