/*
 * Wraps one inflated list-item layout and exposes its root LinearLayout plus four required child
 * views as final fields, so callers reach them without repeated lookups. Both inflate overloads
 * lead into bind, which finds every child by id and then either builds the binding or throws, so a
 * binding never holds a null view.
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
import com.alvivel.axt.view.VisaIconView;

public final class ListItemExtendUnitDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doneCountInClazz;

  @NonNull
  public final TextView extendUnitName;

  @NonNull
  public final LinearLayout subList;

  @NonNull
  public final VisaIconView typeIcon;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ListItemExtendUnitDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doneCountInClazz, @NonNull TextView extendUnitName,
      @NonNull LinearLayout subList, @NonNull VisaIconView typeIcon) {
    this.rootView = rootView;
    this.doneCountInClazz = doneCountInClazz;
    this.extendUnitName = extendUnitName;
    this.subList = subList;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemExtendUnitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemExtendUnitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params, while false keeps the root
    // detached; inflating with attach set to true would return the parent rather than this
    // layout's root, which bind needs. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.list_item_extend_unit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemExtendUnitDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first miss, so only that id is reported; with
    // sub_list and type_icon both absent, the exception names sub_list.
    missingId: {
      id = R.id.done_count_in_clazz;
      TextView doneCountInClazz = ViewBindings.findChildViewById(rootView, id);
      if (doneCountInClazz == null) {
        break missingId;
      }

      id = R.id.extend_unit_name;
      TextView extendUnitName = ViewBindings.findChildViewById(rootView, id);
      if (extendUnitName == null) {
        break missingId;
      }

      id = R.id.sub_list;
      LinearLayout subList = ViewBindings.findChildViewById(rootView, id);
      if (subList == null) {
        break missingId;
      }

      id = R.id.type_icon;
      VisaIconView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ListItemExtendUnitDetailBinding((LinearLayout) rootView, doneCountInClazz,
          extendUnitName, subList, typeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
