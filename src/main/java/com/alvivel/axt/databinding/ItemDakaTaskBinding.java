/*
 * Holds typed references to the views of the item_daka_task layout: a container and five text
 * views. inflate builds the view tree and hands its root to bind. bind resolves six child ids in
 * order and either returns the instance or throws a NullPointerException naming the first id it
 * could not find.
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

/**
 * Every field is final and set once in the private constructor, so instances come only from bind
 * and never change their views.
 */
public final class ItemDakaTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemDakaTask;

  @NonNull
  public final TextView itemDakaSplitStatus;

  @NonNull
  public final TextView itemDakaTaskCompleteCount;

  @NonNull
  public final TextView itemDakaTaskDate;

  @NonNull
  public final TextView itemDakaTaskTime;

  @NonNull
  public final TextView itemDakaTaskTitle;

  private ItemDakaTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemDakaTask, @NonNull TextView itemDakaSplitStatus,
      @NonNull TextView itemDakaTaskCompleteCount, @NonNull TextView itemDakaTaskDate,
      @NonNull TextView itemDakaTaskTime, @NonNull TextView itemDakaTaskTitle) {
    this.rootView = rootView;
    this.clItemDakaTask = clItemDakaTask;
    this.itemDakaSplitStatus = itemDakaSplitStatus;
    this.itemDakaTaskCompleteCount = itemDakaTaskCompleteCount;
    this.itemDakaTaskDate = itemDakaTaskDate;
    this.itemDakaTaskTime = itemDakaTaskTime;
    this.itemDakaTaskTitle = itemDakaTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDakaTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflated root is returned detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDakaTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching is left to addView so bind
    // always receives the inflated item root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_daka_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDakaTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike some item layouts, clItemDakaTask is a child of the root and is looked up like the
      // text views, not taken from the root itself.
      id = R.id.cl_item_daka_task;
      // findChildViewById returns null when no view carries the id, which is what the break tests
      // for; the declared type is taken on trust, so a view of another class with this id fails at
      // assignment.
      ConstraintLayout clItemDakaTask = ViewBindings.findChildViewById(rootView, id);
      if (clItemDakaTask == null) {
        break missingId;
      }

      id = R.id.item_daka_split_status;
      TextView itemDakaSplitStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemDakaSplitStatus == null) {
        break missingId;
      }

      id = R.id.item_daka_task_complete_count;
      TextView itemDakaTaskCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (itemDakaTaskCompleteCount == null) {
        break missingId;
      }

      id = R.id.item_daka_task_date;
      TextView itemDakaTaskDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDakaTaskDate == null) {
        break missingId;
      }

      id = R.id.item_daka_task_time;
      TextView itemDakaTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (itemDakaTaskTime == null) {
        break missingId;
      }

      id = R.id.item_daka_task_title;
      TextView itemDakaTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDakaTaskTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a missing child is reported
      // before a wrong root type would be.
      return new ItemDakaTaskBinding((ConstraintLayout) rootView, clItemDakaTask, itemDakaSplitStatus,
          itemDakaTaskCompleteCount, itemDakaTaskDate, itemDakaTaskTime, itemDakaTaskTitle);
    }
    // id still holds the last id tried, so when both the date and the time views are absent, the
    // message names item_daka_task_date, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
