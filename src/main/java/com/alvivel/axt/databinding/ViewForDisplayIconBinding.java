/*
 * Gives typed references to the views of the view_for_display_icon layout. Both inflate overloads
 * create the view tree and pass its root to bind. bind looks up the required children by ID in a
 * fixed order and builds the binding only when every one is found. The first child that is absent
 * ends the lookups, and bind throws a NullPointerException that names that ID's resource.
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
import com.alvivel.axt.view.RightGrayArrowLinearLayout;

public final class ViewForDisplayIconBinding implements ViewBinding {
  /**
   * Root of the inflated layout, reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RightGrayArrowLinearLayout childInfoAvatar;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView titleText;

  private ViewForDisplayIconBinding(@NonNull LinearLayout rootView,
      @NonNull RightGrayArrowLinearLayout childInfoAvatar, @NonNull ImageView imgAvatar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.childInfoAvatar = childInfoAvatar;
    this.imgAvatar = imgAvatar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForDisplayIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForDisplayIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens by hand below; if
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_for_display_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForDisplayIconBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the exact ID that failed for the
    // message after the block.
    missingId: {
      id = R.id.child_info_avatar;
      RightGrayArrowLinearLayout childInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (childInfoAvatar == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a missing child is
      // reported before a wrong root type would be.
      return new ViewForDisplayIconBinding((LinearLayout) rootView, childInfoAvatar, imgAvatar,
          titleText);
    }
    // Reached only through a break; getResourceName turns the failing ID into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
