/*
 * Wraps the plan_task_status layout, a FrameLayout root holding the taskState TextView. inflate
 * builds the tree and hands its root to bind, which finds taskState by id and fails with a named
 * error if it is missing.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class PlanTaskStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView taskState;

  private PlanTaskStatusBinding(@NonNull FrameLayout rootView, @NonNull TextView taskState) {
    this.rootView = rootView;
    this.taskState = taskState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanTaskStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanTaskStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attachToRoot is false so root
    // is the inflated layout itself, added to parent below only on request.
    View root = inflater.inflate(R.layout.plan_task_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanTaskStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.task_state;
      TextView taskState = ViewBindings.findChildViewById(rootView, id);
      if (taskState == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing task_state is reported
      // before any ClassCastException for a root that is not a FrameLayout.
      return new PlanTaskStatusBinding((FrameLayout) rootView, taskState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
