/*
 * Binds four child views of a TaskProgressView by resource id, an ImageView, a nested
 * RemindAvatarAndDesc and two TextViews, and clears them on unbind.
 */
package com.alvivel.axt.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class TaskProgressView_ViewBinding implements Unbinder {
  private TaskProgressView target;

  public TaskProgressView_ViewBinding(TaskProgressView target) {
    this(target, target);
  }

  public TaskProgressView_ViewBinding(TaskProgressView target, View source) {
    this.target = target;

    target.progressImage = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'progressImage'", ImageView.class);
    // Only the reference is stored here. The RemindAvatarAndDesc's own child fields are set by its
    // separate binding class, not by this constructor.
    target.remindAvatarAndDesc = Utils.findRequiredViewAsType(source, R.id.remind_avatar_and_desc, "field 'remindAvatarAndDesc'", RemindAvatarAndDesc.class);
    target.numOfAheadChildrenText = Utils.findRequiredViewAsType(source, R.id.num_of_ahead_children, "field 'numOfAheadChildrenText'", TextView.class);
    target.homeworkFinishProgress = Utils.findRequiredViewAsType(source, R.id.homework_finish_progress, "field 'homeworkFinishProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above instead of clearing
    // the fields again.
    this.target = null;

    target.progressImage = null;
    target.remindAvatarAndDesc = null;
    target.numOfAheadChildrenText = null;
    target.homeworkFinishProgress = null;
  }
}
