/*
 * Holds direct references to the views of the list_item_system_message layout so callers can reach
 * them without their own id lookups. Either inflate creates the view tree and hands it to bind, or
 * a caller passes an existing tree straight to bind. bind looks up each required child in a fixed
 * order and builds the instance through the private constructor, or throws as soon as one child is
 * absent. Every field is final, so an instance keeps referring to the same views.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListItemSystemMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeJoinClazz;

  /**
   * Not a child lookup: bind assigns the root itself here, so listItem and the value of getRoot
   * are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final TextView messageCreatedTime;

  @NonNull
  public final TextView messageDescription;

  @NonNull
  public final CircleImageView messageIcon;

  @NonNull
  public final ImageView messageStatus;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ImageView rightGreyArrow;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView updateClazzEndTime;

  /**
   * Private so instances only come from bind, which has already checked every child argument for
   * null.
   */
  private ListItemSystemMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeJoinClazz, @NonNull LinearLayout listItem,
      @NonNull TextView messageCreatedTime, @NonNull TextView messageDescription,
      @NonNull CircleImageView messageIcon, @NonNull ImageView messageStatus,
      @NonNull TextView messageTitle, @NonNull ImageView rightGreyArrow,
      @NonNull LinearLayout titleLayout, @NonNull TextView updateClazzEndTime) {
    this.rootView = rootView;
    this.agreeJoinClazz = agreeJoinClazz;
    this.listItem = listItem;
    this.messageCreatedTime = messageCreatedTime;
    this.messageDescription = messageDescription;
    this.messageIcon = messageIcon;
    this.messageStatus = messageStatus;
    this.messageTitle = messageTitle;
    this.rightGreyArrow = rightGreyArrow;
    this.titleLayout = titleLayout;
    this.updateClazzEndTime = updateClazzEndTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ListItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout parameters for the root even when nothing is
   * attached. With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ListItemSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so the returned view is the layout's
    // own root and not parent, which is what bind casts.
    View root = inflater.inflate(R.layout.list_item_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSystemMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any missing child breaks out of this block to the error path below, and reaching the return
    // means every lookup succeeded. Checks run in the order written, so only the first absent id
    // is reported even if later ones are missing too.
    missingId: {
      id = R.id.agree_join_clazz;
      TextView agreeJoinClazz = ViewBindings.findChildViewById(rootView, id);
      if (agreeJoinClazz == null) {
        break missingId;
      }

      // Cast before the remaining lookups, so a root that is not a LinearLayout fails here with a
      // ClassCastException instead of the missing-view error.
      LinearLayout listItem = (LinearLayout) rootView;

      id = R.id.message_created_time;
      TextView messageCreatedTime = ViewBindings.findChildViewById(rootView, id);
      if (messageCreatedTime == null) {
        break missingId;
      }

      id = R.id.message_description;
      TextView messageDescription = ViewBindings.findChildViewById(rootView, id);
      if (messageDescription == null) {
        break missingId;
      }

      id = R.id.message_icon;
      CircleImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_status;
      ImageView messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.right_grey_arrow;
      ImageView rightGreyArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightGreyArrow == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.update_clazz_end_time;
      TextView updateClazzEndTime = ViewBindings.findChildViewById(rootView, id);
      if (updateClazzEndTime == null) {
        break missingId;
      }

      return new ListItemSystemMessageBinding((LinearLayout) rootView, agreeJoinClazz, listItem,
          messageCreatedTime, messageDescription, messageIcon, messageStatus, messageTitle,
          rightGreyArrow, titleLayout, updateClazzEndTime);
    }
    // Turns the id of the failed lookup into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
