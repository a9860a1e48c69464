/*
 * Binds the ListView and LinearLayout of activity_notification_list to final fields on top of a
 * FrameLayout root. Both inflate methods lead to bind, which looks up the two views by id. It
 * builds the binding only if both are found, and otherwise throws a NullPointerException naming
 * the missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ActivityNotificationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView messageList;

  @NonNull
  public final LinearLayout noData;

  private ActivityNotificationListBinding(@NonNull FrameLayout rootView,
      @NonNull ListView messageList, @NonNull LinearLayout noData) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.noData = noData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the single-argument path, parent only supplies layout params here. Attaching happens
    // in the check below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.message_list;
      ListView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a root of another type shows up
      // as a ClassCastException rather than as a missing-view error.
      return new ActivityNotificationListBinding((FrameLayout) rootView, messageList, noData);
    }
    // For example, if message_list is absent, the message ends with
    // "com.alvivel.axt:id/message_list" and no_data is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
