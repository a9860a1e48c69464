/*
 * Holds typed references to a task row whose root is a ConstraintLayout with ten required
 * children. inflate builds R.layout.view_clazz_detail_custom_task_item and passes the root to
 * bind. bind looks up each child in field order and hands all of them, with the root, to the
 * private constructor. One child, the divider, is typed only as View, so its class in the layout
 * is not constrained. The first child that cannot be found ends binding with a
 * NullPointerException naming its ID.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ViewClazzDetailCustomTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemPracticeContent;

  @NonNull
  public final TextView itemPracticeSplitTime;

  @NonNull
  public final TextView itemTaskCompleteCount;

  @NonNull
  public final View itemTaskDivider;

  @NonNull
  public final TextView itemTaskMeta;

  @NonNull
  public final TextView itemTaskName;

  @NonNull
  public final LinearLayout itemTaskNotice;

  @NonNull
  public final ImageView itemTaskNoticeImg;

  @NonNull
  public final TextView itemTaskNoticeText;

  @NonNull
  public final TextView itemTaskTime;

  /**
   * Private so that an instance exists only after bind has found all ten children.
   */
  private ViewClazzDetailCustomTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemPracticeContent, @NonNull TextView itemPracticeSplitTime,
      @NonNull TextView itemTaskCompleteCount, @NonNull View itemTaskDivider,
      @NonNull TextView itemTaskMeta, @NonNull TextView itemTaskName,
      @NonNull LinearLayout itemTaskNotice, @NonNull ImageView itemTaskNoticeImg,
      @NonNull TextView itemTaskNoticeText, @NonNull TextView itemTaskTime) {
    this.rootView = rootView;
    this.itemPracticeContent = itemPracticeContent;
    this.itemPracticeSplitTime = itemPracticeSplitTime;
    this.itemTaskCompleteCount = itemTaskCompleteCount;
    this.itemTaskDivider = itemTaskDivider;
    this.itemTaskMeta = itemTaskMeta;
    this.itemTaskName = itemTaskName;
    this.itemTaskNotice = itemTaskNotice;
    this.itemTaskNoticeImg = itemTaskNoticeImg;
    this.itemTaskNoticeText = itemTaskNoticeText;
    this.itemTaskTime = itemTaskTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClazzDetailCustomTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClazzDetailCustomTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent, when given, only provides layout parameters and inflate returns
    // this row's root for bind.
    View root = inflater.inflate(R.layout.view_clazz_detail_custom_task_item, parent, false);
    // attachToParent with a null parent makes addView fail, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClazzDetailCustomTaskItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Lookups follow field order, and a break leaves id at the failing ID. For example, if
    // item_task_notice is missing, the error names it, and item_task_notice_img,
    // item_task_notice_text and item_task_time are never searched for.
    missingId: {
      id = R.id.item_practice_content;
      // This child is itself a ConstraintLayout; a view of another class under the ID fails with
      // ClassCastException.
      ConstraintLayout itemPracticeContent = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeContent == null) {
        break missingId;
      }

      id = R.id.item_practice_split_time;
      TextView itemPracticeSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (itemPracticeSplitTime == null) {
        break missingId;
      }

      id = R.id.item_task_complete_count;
      TextView itemTaskCompleteCount = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskCompleteCount == null) {
        break missingId;
      }

      id = R.id.item_task_divider;
      // Typed as plain View, so any view class under item_task_divider binds; only its absence is
      // an error.
      View itemTaskDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskDivider == null) {
        break missingId;
      }

      id = R.id.item_task_meta;
      TextView itemTaskMeta = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskMeta == null) {
        break missingId;
      }

      id = R.id.item_task_name;
      TextView itemTaskName = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskName == null) {
        break missingId;
      }

      id = R.id.item_task_notice;
      // item_task_notice must be a LinearLayout; its image and text children are looked up
      // separately below by their own IDs.
      LinearLayout itemTaskNotice = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskNotice == null) {
        break missingId;
      }

      id = R.id.item_task_notice_img;
      ImageView itemTaskNoticeImg = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskNoticeImg == null) {
        break missingId;
      }

      id = R.id.item_task_notice_text;
      TextView itemTaskNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskNoticeText == null) {
        break missingId;
      }

      id = R.id.item_task_time;
      TextView itemTaskTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTaskTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ViewClazzDetailCustomTaskItemBinding((ConstraintLayout) rootView,
          itemPracticeContent, itemPracticeSplitTime, itemTaskCompleteCount, itemTaskDivider,
          itemTaskMeta, itemTaskName, itemTaskNotice, itemTaskNoticeImg, itemTaskNoticeText,
          itemTaskTime);
    }
    // Runs only after a break, turning the failing id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
