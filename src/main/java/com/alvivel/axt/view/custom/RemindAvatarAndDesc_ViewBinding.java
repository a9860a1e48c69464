/*
 * Binds six child views of a RemindAvatarAndDesc by resource id, two LinearLayouts, three
 * ImageViews and one TextView, and nulls them on unbind. TaskProgressView_ViewBinding only stores
 * a reference to this view and does not call this class, so the nested view's fields are filled
 * here alone.
 */
package com.alvivel.axt.view.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class RemindAvatarAndDesc_ViewBinding implements Unbinder {
  private RemindAvatarAndDesc target;

  public RemindAvatarAndDesc_ViewBinding(RemindAvatarAndDesc target) {
    this(target, target);
  }

  public RemindAvatarAndDesc_ViewBinding(RemindAvatarAndDesc target, View source) {
    this.target = target;

    target.leftDialog = Utils.findRequiredViewAsType(source, R.id.left_dialog, "field 'leftDialog'", LinearLayout.class);
    target.rightDialog = Utils.findRequiredViewAsType(source, R.id.right_dialog, "field 'rightDialog'", LinearLayout.class);
    target.childAvatar = Utils.findRequiredViewAsType(source, R.id.child_avatar, "field 'childAvatar'", ImageView.class);
    // leftRemindDesc and rightRemindDesc are bound as ImageView, not TextView, so the layout must
    // use image views for these ids or binding throws.
    target.leftRemindDesc = Utils.findRequiredViewAsType(source, R.id.left_remind_desc, "field 'leftRemindDesc'", ImageView.class);
    target.rightRemindDesc = Utils.findRequiredViewAsType(source, R.id.right_remind_desc, "field 'rightRemindDesc'", ImageView.class);
    // The processRateText field takes the view with id progress_rate_text.
    target.processRateText = Utils.findRequiredViewAsType(source, R.id.progress_rate_text, "field 'processRateText'", TextView.class);
  }

  @Override
  public void unbind() {
    RemindAvatarAndDesc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftDialog = null;
    target.rightDialog = null;
    target.childAvatar = null;
    target.leftRemindDesc = null;
    target.rightRemindDesc = null;
    target.processRateText = null;
  }
}
