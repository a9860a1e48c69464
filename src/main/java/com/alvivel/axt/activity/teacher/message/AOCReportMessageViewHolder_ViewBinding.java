/*
 * Binds a message row's icon, title, time and description views onto the view holder. There is no
 * constructor taking only the holder, so the caller must pass the row's root view as the source,
 * and lookups search only that row. unbind nulls the four fields once; a second call throws.
 */
package com.alvivel.axt.activity.teacher.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.message.view.RoundIconWithRedDot;

public class AOCReportMessageViewHolder_ViewBinding implements Unbinder {
  private AOCReportMessageViewHolder target;

  public AOCReportMessageViewHolder_ViewBinding(
      AOCReportMessageViewHolder target, View source) {
    this.target = target;

    // The icon is bound as the compound RoundIconWithRedDot type; its inner images are bound by
    // that view's own binding, not here.
    target.messageIcon =
        Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", RoundIconWithRedDot.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.messageTime =
        Utils.findRequiredViewAsType(source, R.id.datetime, "field 'messageTime'", TextView.class);
    target.messageDescription =
        Utils.findRequiredViewAsType(source, R.id.description, "field 'messageDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    AOCReportMessageViewHolder target = this.target;
    if (target == null) {
      // target is cleared before the fields, so a second unbind fails here rather than touching
      // the holder again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.messageIcon = null;
    target.titleView = null;
    target.messageTime = null;
    target.messageDescription = null;
  }
}
