/*
 * Gives typed access to the category_name text and the choose_mark image inside the
 * list_item_category layout. inflate produces the tree and delegates to bind, which verifies both
 * children and wraps them with the LinearLayout root in an immutable holder.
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

public final class ListItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView chooseMark;

  private ListItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryName,
      @NonNull ImageView chooseMark) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.chooseMark = chooseMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters; the addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      // category_name is checked first, so when both children are absent the exception names
      // category_name.
      TextView categoryName = ViewBindings.findChildViewById(rootView, R.id.category_name);
      if (categoryName == null) {
        id = R.id.category_name;
        break missingId;
      }

      ImageView chooseMark = ViewBindings.findChildViewById(rootView, R.id.choose_mark);
      if (chooseMark == null) {
        id = R.id.choose_mark;
        break missingId;
      }

      // The cast happens after both lookups, so a root that is not a LinearLayout passes the child
      // checks and then throws ClassCastException.
      return new ListItemCategoryBinding((LinearLayout) rootView, categoryName, chooseMark);
    }
    // getResourceName converts the integer ID saved before the break into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
