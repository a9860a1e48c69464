/*
 * Binds the task-progress layout: a RelativeLayout root with two text views, a progress image, a
 * RemindAvatarAndDesc view and two nested RelativeLayouts. inflate builds the tree detached, adds
 * it to parent only when attachToParent is true, and hands it to bind. bind resolves the six
 * children by id one after another, recording each id before its lookup so a failure can name it.
 * It builds the binding only once all six exist.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.RemindAvatarAndDesc;

public final class LayoutTaskProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView homeworkFinishProgress;

  @NonNull
  public final TextView numOfAheadChildren;

  @NonNull
  public final ImageView progressImage;

  /**
   * Typed as the custom RemindAvatarAndDesc class, so the view found under remind_avatar_and_desc
   * must be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RemindAvatarAndDesc remindAvatarAndDesc;

  @NonNull
  public final RelativeLayout taskProgress;

  @NonNull
  public final RelativeLayout taskProgressDesc;

  private LayoutTaskProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView homeworkFinishProgress, @NonNull TextView numOfAheadChildren,
      @NonNull ImageView progressImage, @NonNull RemindAvatarAndDesc remindAvatarAndDesc,
      @NonNull RelativeLayout taskProgress, @NonNull RelativeLayout taskProgressDesc) {
    this.rootView = rootView;
    this.homeworkFinishProgress = homeworkFinishProgress;
    this.numOfAheadChildren = numOfAheadChildren;
    this.progressImage = progressImage;
    this.remindAvatarAndDesc = remindAvatarAndDesc;
    this.taskProgress = taskProgress;
    this.taskProgressDesc = taskProgressDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static LayoutTaskProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to supply layout params; false keeps the tree detached until the
    // optional addView.
    View root = inflater.inflate(R.layout.layout_task_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Example: if the first three children resolve and remind_avatar_and_desc is absent, id holds
    // R.id.remind_avatar_and_desc when the block breaks. task_progress and task_progress_desc are
    // never looked up, and the message names the missing view.
    missingId: {
      id = R.id.homework_finish_progress;
      TextView homeworkFinishProgress = ViewBindings.findChildViewById(rootView, id);
      if (homeworkFinishProgress == null) {
        break missingId;
      }

      id = R.id.num_of_ahead_children;
      TextView numOfAheadChildren = ViewBindings.findChildViewById(rootView, id);
      if (numOfAheadChildren == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.remind_avatar_and_desc;
      RemindAvatarAndDesc remindAvatarAndDesc = ViewBindings.findChildViewById(rootView, id);
      if (remindAvatarAndDesc == null) {
        break missingId;
      }

      id = R.id.task_progress;
      RelativeLayout taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.task_progress_desc;
      RelativeLayout taskProgressDesc = ViewBindings.findChildViewById(rootView, id);
      if (taskProgressDesc == null) {
        break missingId;
      }

      return new LayoutTaskProgressBinding((RelativeLayout) rootView, homeworkFinishProgress,
          numOfAheadChildren, progressImage, remindAvatarAndDesc, taskProgress, taskProgressDesc);
    }
    // Reached only after a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
