/*
 * Attaches the item_view_info layout, with two icons and two text views, to a caller's container
 * and exposes those four views as typed fields. inflate needs a non-null parent, puts the views
 * under it and then calls bind on that parent, so getRoot returns the container itself rather than
 * a new view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemViewInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iviLeftIcon;

  @NonNull
  public final ImageView iviRightIcon;

  @NonNull
  public final TextView iviRightText;

  @NonNull
  public final TextView iviTitle;

  /**
   * Reached only from bind, after all four lookups have found their views.
   */
  private ItemViewInfoBinding(@NonNull View rootView, @NonNull ImageView iviLeftIcon,
      @NonNull ImageView iviRightIcon, @NonNull TextView iviRightText,
      @NonNull TextView iviTitle) {
    this.rootView = rootView;
    this.iviLeftIcon = iviLeftIcon;
    this.iviRightIcon = iviRightIcon;
    this.iviRightText = iviRightText;
    this.iviTitle = iviTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_view_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Checks run left icon, right icon, right text, title; if only ivi_right_text is absent, id is
    // left at R.id.ivi_right_text when the block is exited.
    missingId: {
      id = R.id.ivi_left_icon;
      ImageView iviLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (iviLeftIcon == null) {
        break missingId;
      }

      id = R.id.ivi_right_icon;
      ImageView iviRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (iviRightIcon == null) {
        break missingId;
      }

      id = R.id.ivi_right_text;
      TextView iviRightText = ViewBindings.findChildViewById(rootView, id);
      if (iviRightText == null) {
        break missingId;
      }

      id = R.id.ivi_title;
      TextView iviTitle = ViewBindings.findChildViewById(rootView, id);
      if (iviTitle == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind works on any container type that holds these children.
      return new ItemViewInfoBinding(rootView, iviLeftIcon, iviRightIcon, iviRightText, iviTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
