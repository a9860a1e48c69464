/*
 * Gives typed access to the two required children of the list_item_area layout. inflate builds the
 * tree and delegates to bind, which looks the children up, casts the root to LinearLayout and
 * keeps all three in final fields.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ListItemAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout areaItemList;

  @NonNull
  public final TextView areaName;

  private ListItemAreaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout areaItemList,
      @NonNull TextView areaName) {
    this.rootView = rootView;
    this.areaItemList = areaItemList;
    this.areaName = areaName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so the result is always the item view itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAreaBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      // Children are searched under rootView by ID, and the check order decides which missing ID
      // is reported when several are absent.
      id = R.id.area_item_list;
      LinearLayout areaItemList = ViewBindings.findChildViewById(rootView, id);
      if (areaItemList == null) {
        break missingId;
      }

      id = R.id.area_name;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // raise ClassCastException.
      return new ListItemAreaBinding((LinearLayout) rootView, areaItemList, areaName);
    }
    // Only reached by a break, when id holds the ID of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
