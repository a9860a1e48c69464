/*
 * Collects the seven child views of the detail_ocr_task_item layout, five TextViews and two plain
 * Views, into one holder with final fields under a ConstraintLayout root. inflate builds the item
 * tree from the layout and passes its root to bind; bind can also wrap a tree created elsewhere.
 * bind looks the ids up in field order and returns the holder only when all seven resolve.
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

public final class DetailOcrTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemPracticeSplitTime;

  /**
   * itemTaskDivider and taskContentBg are bound as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View itemTaskDivider;

  @NonNull
  public final TextView itemTaskName;

  @NonNull
  public final TextView itemTaskState;

  @NonNull
  public final TextView itemTaskTime;

  @NonNull
  public final TextView itemTaskType;

  @NonNull
  public final View taskContentBg;

  /**
   * The constructor is private, so instances come only from bind, which checks that every argument
   * was found under the root.
   */
  private DetailOcrTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemPracticeSplitTime, @NonNull View itemTaskDivider,
      @NonNull TextView itemTaskName, @NonNull TextView itemTaskState,
      @NonNull TextView itemTaskTime, @NonNull TextView itemTaskType,
      @NonNull View taskContentBg) {
    this.rootView = rootView;
    this.itemPracticeSplitTime = itemPracticeSplitTime;
    this.itemTaskDivider = itemTaskDivider;
    this.itemTaskName = itemTaskName;
    this.itemTaskState = itemTaskState;
    this.itemTaskTime = itemTaskTime;
    this.itemTaskType = itemTaskType;
    this.taskContentBg = taskContentBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailOcrTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailOcrTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the layout root rather than parent because attach is false; bind needs that
    // root for its lookups and its cast.
    View root = inflater.inflate(R.layout.detail_ocr_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailOcrTaskItemBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
      id = R.id.item_practice_split_time;
      TextView itemPracticeSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeSplitTime == null) {
        break missingId;
      }

      id = R.id.item_task_divider;
      View itemTaskDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskDivider == null) {
        break missingId;
      }

      id = R.id.item_task_name;
      TextView itemTaskName = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskName == null) {
        break missingId;
      }

      id = R.id.item_task_state;
      TextView itemTaskState = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskState == null) {
        break missingId;
      }

      id = R.id.item_task_time;
      TextView itemTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskTime == null) {
        break missingId;
      }

      id = R.id.item_task_type;
      TextView itemTaskType = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskType == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means none of the seven ids
      // broke out of the block. For example, a root missing only task_content_bg still fails here
      // after six successful lookups.
      id = R.id.task_content_bg;
      View taskContentBg = ViewBindings.findChildViewById(rootView, id);
      if (taskContentBg == null) {
        break missingId;
      }

      return new DetailOcrTaskItemBinding((ConstraintLayout) rootView, itemPracticeSplitTime,
          itemTaskDivider, itemTaskName, itemTaskState, itemTaskTime, itemTaskType, taskContentBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
