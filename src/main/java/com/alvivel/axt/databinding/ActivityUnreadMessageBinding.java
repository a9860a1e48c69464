/*
 * Binds the activity_unread_message layout to its LinearLayout root, a ListView with id
 * message_list and a PullToRefreshView. bind casts the root first, then finds the two children
 * below it in order, throwing with the resource name of the first one absent. The returned binding
 * holds them in final fields.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.PullToRefreshView;

public final class ActivityUnreadMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llUnReadMessage;

  @NonNull
  public final ListView messageList;

  @NonNull
  public final PullToRefreshView pullToRefreshLayout;

  private ActivityUnreadMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llUnReadMessage, @NonNull ListView messageList,
      @NonNull PullToRefreshView pullToRefreshLayout) {
    this.rootView = rootView;
    this.llUnReadMessage = llUnReadMessage;
    this.messageList = messageList;
    this.pullToRefreshLayout = pullToRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnreadMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnreadMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when asked, so a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_unread_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnreadMessageBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a LinearLayout throws ClassCastException, not
      // the missing-view error.
      LinearLayout llUnReadMessage = (LinearLayout) rootView;

      id = R.id.message_list;
      ListView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_layout;
      PullToRefreshView pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      return new ActivityUnreadMessageBinding((LinearLayout) rootView, llUnReadMessage, messageList,
          pullToRefreshLayout);
    }
    // Example: if message_list exists but pull_to_refresh_layout does not, id is
    // R.id.pull_to_refresh_layout here and its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
