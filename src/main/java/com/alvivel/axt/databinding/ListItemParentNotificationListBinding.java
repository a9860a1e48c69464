/*
 * Exposes the views of one parent notification row: title, date, description, status and avatar
 * images, a grey arrow, three action labels and a title container. The row's LinearLayout root is
 * exposed twice, as getRoot and as the listItem field. inflate builds the row and passes it to
 * bind, which looks up the ten child ids in a fixed order and throws a NullPointerException naming
 * the first missing one. Construction happens only after every check passes, so all eleven public
 * fields are non-null.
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

public final class ListItemParentNotificationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeAddClazz;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView description;

  /**
   * Holds the same object as rootView, set in bind.
   */
  @NonNull
  public final LinearLayout listItem;

  @NonNull
  public final CircleImageView notificationIcon;

  @NonNull
  public final ImageView notificationStatus;

  @NonNull
  public final ImageView rightGreyArrow;

  @NonNull
  public final TextView seeDetails;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView updateClazz;

  /**
   * Private, so the only way to obtain an instance is bind after all lookups succeed.
   */
  private ListItemParentNotificationListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agreeAddClazz, @NonNull TextView datetime, @NonNull TextView description,
      @NonNull LinearLayout listItem, @NonNull CircleImageView notificationIcon,
      @NonNull ImageView notificationStatus, @NonNull ImageView rightGreyArrow,
      @NonNull TextView seeDetails, @NonNull TextView title, @NonNull LinearLayout titleLayout,
      @NonNull TextView updateClazz) {
    this.rootView = rootView;
    this.agreeAddClazz = agreeAddClazz;
    this.datetime = datetime;
    this.description = description;
    this.listItem = listItem;
    this.notificationIcon = notificationIcon;
    this.notificationStatus = notificationStatus;
    this.rightGreyArrow = rightGreyArrow;
    this.seeDetails = seeDetails;
    this.title = title;
    this.titleLayout = titleLayout;
    this.updateClazz = updateClazz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemParentNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the root detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemParentNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the result stays the row root; addView then attaches it only
    // on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_parent_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemParentNotificationListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // listItem is taken from the root rather than looked up, because findChildViewById searches
    // only the root's children and their descendants and would not return the root itself.
    missingId: {
      id = R.id.agree_add_clazz;
      TextView agreeAddClazz = ViewBindings.findChildViewById(rootView, id);
      if (agreeAddClazz == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The list item is the root layout itself.
      LinearLayout listItem = (LinearLayout) rootView;

      // id is not reassigned for listItem, so the next assignment overwrites description cleanly;
      // a later miss never reports the wrong id.
      id = R.id.notification_icon;
      CircleImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationIcon == null) {
        break missingId;
      }

      id = R.id.notification_status;
      ImageView notificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (notificationStatus == null) {
        break missingId;
      }

      id = R.id.right_grey_arrow;
      ImageView rightGreyArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightGreyArrow == null) {
        break missingId;
      }

      id = R.id.see_details;
      TextView seeDetails = ViewBindings.findChildViewById(rootView, id);
      if (seeDetails == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.update_clazz;
      TextView updateClazz = ViewBindings.findChildViewById(rootView, id);
      if (updateClazz == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and, through listItem, as a separate
      // field; the cast throws ClassCastException if the root is not a LinearLayout.
      return new ListItemParentNotificationListBinding((LinearLayout) rootView, agreeAddClazz,
          datetime, description, listItem, notificationIcon, notificationStatus, rightGreyArrow,
          seeDetails, title, titleLayout, updateClazz);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
