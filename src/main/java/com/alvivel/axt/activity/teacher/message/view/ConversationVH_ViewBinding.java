/*
 * Binds a conversation row's seven views (icon, name, time, state, message count, sending status
 * and mute marker) onto ConversationVH. Only the two-argument constructor exists, so the caller
 * supplies the row's root view and the lookups stay inside that row. No listeners are attached, so
 * unbind only nulls the fields and allows one call.
 */
package com.alvivel.axt.activity.teacher.message.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ConversationVH_ViewBinding implements Unbinder {
  private ConversationVH target;

  public ConversationVH_ViewBinding(ConversationVH target, View source) {
    this.target = target;

    // Looked up as RoundIconWithRedDot, so the row's layout must use that compound view under this
    // id or binding throws.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", RoundIconWithRedDot.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mMessageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'mMessageTime'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.state, "field 'mState'", TextView.class);
    target.mMessageCount =
        Utils.findRequiredViewAsType(source, R.id.message_count, "field 'mMessageCount'", TextView.class);
    target.mSendingStatus =
        Utils.findRequiredViewAsType(source, R.id.sending_status, "field 'mSendingStatus'", ImageView.class);
    target.mIsMuted = Utils.findRequiredViewAsType(source, R.id.is_muted, "field 'mIsMuted'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConversationVH target = this.target;
    if (target == null) {
      // Repeat unbind throws here because the first call nulled target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIcon = null;
    target.mName = null;
    target.mMessageTime = null;
    target.mState = null;
    target.mMessageCount = null;
    target.mSendingStatus = null;
    target.mIsMuted = null;
  }
}
