/*
 * Binds the menu_item layout: a RelativeLayout root with a name label and a state image. inflate
 * builds the tree and passes its root to bind. bind finds the label, then the image, and throws if
 * either is missing. Callers then set text and image through the two public fields.
 */
package com.alvivel.android.library.databinding;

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

import com.alvivel.android.library.R;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView menuItemName;

  @NonNull
  public final ImageView menuItemState;

  private MenuItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView menuItemName,
      @NonNull ImageView menuItemState) {
    this.rootView = rootView;
    this.menuItemName = menuItemName;
    this.menuItemState = menuItemState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added manually when requested. In that case a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.menu_item_name;
      TextView menuItemName = ViewBindings.findChildViewById(rootView, id);
      if (menuItemName == null) {
        break missingId;
      }

      // For example, if menu_item_name is found but menu_item_state is not, id now holds the state
      // image's ID, and that is the name the exception reports.
      id = R.id.menu_item_state;
      ImageView menuItemState = ViewBindings.findChildViewById(rootView, id);
      if (menuItemState == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new MenuItemBinding((RelativeLayout) rootView, menuItemName, menuItemState);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. bind
    // throws rather than returning a holder with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
