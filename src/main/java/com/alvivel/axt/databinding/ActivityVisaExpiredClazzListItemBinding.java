/*
 * Binds the activity_visa_expired_clazz_list_item layout, a RelativeLayout row with a
 * RoundIconWithRedDot and three TextViews. inflate builds the row, optionally adding it to parent,
 * and bind finds the four children under the root and wraps them with it; any absent child makes
 * bind throw naming its id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.message.view.RoundIconWithRedDot;

public final class ActivityVisaExpiredClazzListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundIconWithRedDot icon;

  @NonNull
  public final TextView messageSubtitle;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView name;

  private ActivityVisaExpiredClazzListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundIconWithRedDot icon, @NonNull TextView messageSubtitle,
      @NonNull TextView messageTime, @NonNull TextView name) {
    this.rootView = rootView;
    this.icon = icon;
    this.messageSubtitle = messageSubtitle;
    this.messageTime = messageTime;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVisaExpiredClazzListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisaExpiredClazzListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params fitted to that
    // parent; attaching is done by the next step only when asked.
    View root = inflater.inflate(R.layout.activity_visa_expired_clazz_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVisaExpiredClazzListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // The four lookups run in declaration order, each setting id first; if both message_time and
    // name are absent the block is left at message_time, and its name appears in the error.
    missingId: {
      id = R.id.icon;
      RoundIconWithRedDot icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message_subtitle;
      TextView messageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (messageSubtitle == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a non-RelativeLayout root with all four
      // children fails with ClassCastException.
      return new ActivityVisaExpiredClazzListItemBinding((RelativeLayout) rootView, icon,
          messageSubtitle, messageTime, name);
    }
    // getResourceName gives the id's package-qualified name, which is clearer in the message than
    // the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
