/*
 * Binds an organization row, a RelativeLayout holding an expand icon and a name label. inflate
 * builds the row and hands it to bind, which confirms both children exist before returning a
 * binding whose fields are all non-null, or otherwise throws naming the first missing id.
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

public final class ListItemOrganizationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView orgName;

  /**
   * Private, so instances come only from bind.
   */
  private ListItemOrganizationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView expandIcon, @NonNull TextView orgName) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.orgName = orgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as this layout's root; addView attaches
    // it only on request, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemOrganizationBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // expand_icon is checked before org_name, so if both are absent the exception names
    // expand_icon.
    missingId: {
      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.org_name;
      TextView orgName = ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new ListItemOrganizationBinding((RelativeLayout) rootView, expandIcon, orgName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
