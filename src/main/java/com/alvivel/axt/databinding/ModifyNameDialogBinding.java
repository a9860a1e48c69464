/*
 * Inflates or wraps the modify_name_dialog layout, whose root is a FrameLayout, and exposes five
 * required views from it: three TextViews, one ImageView and one EditText. Both inflate overloads
 * lead to bind. bind looks each view up in field order and either constructs the binding or throws
 * with the name of the first missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ModifyNameDialogBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned by getRoot typed as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final ImageView deleteView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final EditText nameView;

  @NonNull
  public final TextView oldName;

  /**
   * Reachable only through bind, which passes in lookups it has already checked against null.
   */
  private ModifyNameDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView confirmView,
      @NonNull ImageView deleteView, @NonNull TextView errorView, @NonNull EditText nameView,
      @NonNull TextView oldName) {
    this.rootView = rootView;
    this.confirmView = confirmView;
    this.deleteView = deleteView;
    this.errorView = errorView;
    this.nameView = nameView;
    this.oldName = oldName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root comes back detached and without
    // parent-built layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. If it were true, inflate would return parent, and bind must
    // receive the layout's own root.
    View root = inflater.inflate(R.layout.modify_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyNameDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order confirm_view, delete_view, error_view, name_view, old_name. If both
    // error_view and old_name are absent, only error_view is reported.
    missingId: {
      id = R.id.confirm_view;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.delete_view;
      ImageView deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.name_view;
      EditText nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.old_name;
      TextView oldName = ViewBindings.findChildViewById(rootView, id);
      if (oldName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a FrameLayout.
      return new ModifyNameDialogBinding((FrameLayout) rootView, confirmView, deleteView,
          errorView, nameView, oldName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
