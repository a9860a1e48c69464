/*
 * Inflates or wraps the item_conversation layout and exposes its RelativeLayout root plus seven
 * descendant views as final fields, one of them a RoundIconWithRedDot. inflate always produces a
 * detached root, optionally adds it to the parent, and hands it to bind. bind resolves each id in
 * turn and constructs the binding only when none is missing; otherwise it throws a
 * NullPointerException with the missing id's resource name.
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
import com.alvivel.axt.activity.teacher.message.view.RoundIconWithRedDot;

public final class ItemConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup in bind is generic, so the declared type is enforced at the assignment. A view with
   * this id that is not a RoundIconWithRedDot fails with ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final RoundIconWithRedDot icon;

  @NonNull
  public final ImageView isMuted;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView sendingStatus;

  @NonNull
  public final TextView state;

  private ItemConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundIconWithRedDot icon, @NonNull ImageView isMuted, @NonNull TextView messageCount,
      @NonNull TextView messageTime, @NonNull TextView name, @NonNull ImageView sendingStatus,
      @NonNull TextView state) {
    this.rootView = rootView;
    this.icon = icon;
    this.isMuted = isMuted;
    this.messageCount = messageCount;
    this.messageTime = messageTime;
    this.name = name;
    this.sendingStatus = sendingStatus;
    this.state = state;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and gets no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is always this
    // layout's root.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConversationBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // A return from inside this labelled block skips the throw below, and a break jumps straight
    // to it.
    missingId: {
      id = R.id.icon;
      RoundIconWithRedDot icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.is_muted;
      ImageView isMuted = ViewBindings.findChildViewById(rootView, id);
      if (isMuted == null) {
        break missingId;
      }

      id = R.id.message_count;
      TextView messageCount = ViewBindings.findChildViewById(rootView, id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      // Ids such as name and state are resolved only within this root's subtree, so matching ids
      // elsewhere on the screen are not picked up.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sending_status;
      ImageView sendingStatus = ViewBindings.findChildViewById(rootView, id);
      if (sendingStatus == null) {
        break missingId;
      }

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      return new ItemConversationBinding((RelativeLayout) rootView, icon, isMuted, messageCount,
          messageTime, name, sendingStatus, state);
    }
    // Uses the id of the lookup that failed. For example, a layout lacking is_muted yields a
    // message ending in id/is_muted, after icon was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
