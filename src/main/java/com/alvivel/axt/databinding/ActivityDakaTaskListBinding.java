/*
 * Gives typed access to the activity_daka_task_list layout: a ConstraintLayout root and one
 * RecyclerView under it. inflate builds the layout and calls bind, which throws if the
 * RecyclerView is absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityDakaTaskListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root carries this id.
   */
  @NonNull
  public final ConstraintLayout clDakaTaskList;

  @NonNull
  public final RecyclerView rvDakaTaskList;

  private ActivityDakaTaskListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDakaTaskList, @NonNull RecyclerView rvDakaTaskList) {
    this.rootView = rootView;
    this.clDakaTaskList = clDakaTaskList;
    this.rvDakaTaskList = rvDakaTaskList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDakaTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDakaTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching, so bind gets the root rather than parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_daka_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDakaTaskListBinding bind(@NonNull View rootView) {
    // The root cannot be found by findChildViewById, which searches only below it, so it is cast.
    // Another root type throws ClassCastException.
    ConstraintLayout clDakaTaskList = (ConstraintLayout) rootView;

    int id = R.id.rv_daka_task_list;
    RecyclerView rvDakaTaskList = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, the check throws directly instead of using a labelled block.
    if (rvDakaTaskList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityDakaTaskListBinding((ConstraintLayout) rootView, clDakaTaskList,
        rvDakaTaskList);
  }
}
