/*
 * Binds ParentMessageListActivity's message ListView after running the MainFrameActivity binding,
 * and throws IllegalStateException if the list is missing from the layout; reset clears the parent
 * fields and then the list field.
 */
package com.alvivel.axt.activity.parent.message;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity$$ViewInjector;

public class ParentMessageListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.activity.parent.message.ParentMessageListActivity target, Object source) {
    MainFrameActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findById(source, R.id.message_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131231505' for field 'messageListView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // A view under this id that is not a ListView fails here with ClassCastException.
    target.messageListView = (ListView) view;
  }

  public static void reset(com.alvivel.axt.activity.parent.message.ParentMessageListActivity target) {
    MainFrameActivity$$ViewInjector.reset(target);
    target.messageListView = null;
  }
}
