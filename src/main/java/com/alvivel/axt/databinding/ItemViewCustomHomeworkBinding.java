/*
 * Binds the item_view_custom_homework layout into an existing container: inflate puts the layout's
 * views under the given parent, and bind then treats that parent as the root. Besides an icon and
 * two text views, it holds a nested LayoutLineFillBinding for the view_line child, so that part's
 * own views are reached through a second binding object.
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

public final class ItemViewCustomHomeworkBinding implements ViewBinding {
  /**
   * The container passed to inflate, or whatever view was given to bind; it is never cast, so any
   * View type can serve as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iviRightIcon;

  @NonNull
  public final TextView iviRightText;

  @NonNull
  public final TextView iviTitle;

  @NonNull
  public final LayoutLineFillBinding viewLine;

  private ItemViewCustomHomeworkBinding(@NonNull View rootView, @NonNull ImageView iviRightIcon,
      @NonNull TextView iviRightText, @NonNull TextView iviTitle,
      @NonNull LayoutLineFillBinding viewLine) {
    this.rootView = rootView;
    this.iviRightIcon = iviRightIcon;
    this.iviRightText = iviRightText;
    this.iviTitle = iviTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewCustomHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views have nowhere else to go, and a null fails
    // here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so afterwards the layout's views sit
    // under parent and bind can search it.
    inflater.inflate(R.layout.item_view_custom_homework, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemViewCustomHomeworkBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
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

      id = R.id.view_line;
      // Found as a plain View because the typed access to its inner views comes from its own
      // binding.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates from here, not through the
      // missingId message below.
      LayoutLineFillBinding binding_viewLine = LayoutLineFillBinding.bind(viewLine);

      return new ItemViewCustomHomeworkBinding(rootView, iviRightIcon, iviRightText, iviTitle,
          binding_viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
