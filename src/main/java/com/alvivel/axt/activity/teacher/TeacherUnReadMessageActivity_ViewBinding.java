/*
 * Binds the pull-to-refresh container and the message list of the teacher's unread-message screen
 * to fields on the activity. No listeners are set, so unbind just clears the two fields after
 * rejecting a repeated call.
 */
package com.alvivel.axt.activity.teacher;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.PullToRefreshView;

public class TeacherUnReadMessageActivity_ViewBinding implements Unbinder {
  private TeacherUnReadMessageActivity target;

  public TeacherUnReadMessageActivity_ViewBinding(TeacherUnReadMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherUnReadMessageActivity_ViewBinding(TeacherUnReadMessageActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view is not of the requested type.
    target.pullToRefreshHistoryMessage = Utils
        .findRequiredViewAsType(source, R.id.pull_to_refresh_layout, "field 'pullToRefreshHistoryMessage'",
            PullToRefreshView.class);
    target.messageListView = Utils
        .findRequiredViewAsType(source, R.id.message_list, "field 'messageListView'", ListView.class);
  }

  @Override
  public void unbind() {
    TeacherUnReadMessageActivity target = this.target;
    // this.target is set to null next, so only the first unbind passes this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshHistoryMessage = null;
    target.messageListView = null;
  }
}
