/*
 * Gives typed access to a package-group row whose LinearLayout root holds a group name, a unit
 * name, a type icon and a sub_list container. inflate creates the row, may attach it to a parent,
 * then calls bind. bind resolves the four children in order and throws on the first missing one,
 * so any binding it returns has every field set. The sub_list and type_icon ids are searched only
 * within this row's own view tree.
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

public final class ListItemPackageGroupForParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView packageGroupName;

  @NonNull
  public final LinearLayout subList;

  @NonNull
  public final VisaIconView typeIcon;

  @NonNull
  public final TextView unitName;

  /**
   * Private, so instances are built only after every lookup in bind succeeds.
   */
  private ListItemPackageGroupForParentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView packageGroupName, @NonNull LinearLayout subList,
      @NonNull VisaIconView typeIcon, @NonNull TextView unitName) {
    this.rootView = rootView;
    this.packageGroupName = packageGroupName;
    this.subList = subList;
    this.typeIcon = typeIcon;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPackageGroupForParentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPackageGroupForParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done separately so bind
    // receives the row root rather than the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_package_group_for_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPackageGroupForParentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step records its id before the lookup, so when unit_name alone is missing, id still
    // holds unit_name at the break and the message names it.
    missingId: {
      id = R.id.package_group_name;
      TextView packageGroupName = ViewBindings.findChildViewById(rootView, id);
      if (packageGroupName == null) {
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

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new ListItemPackageGroupForParentBinding((LinearLayout) rootView, packageGroupName,
          subList, typeIcon, unitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
