/*
 * Binds the view_left_text_right_two_icon layout: a text view, two icon images and an included
 * fill-line section reached through its own LayoutLineFillBinding. inflate builds the tree and
 * calls bind, which looks up icon_one, icon_two, left_text and line_fill in that order. It stops
 * at the first absent ID with a NullPointerException naming it. The view found for line_fill is
 * wrapped by LayoutLineFillBinding.bind only as the last step before the instance is built.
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

public final class ViewLeftTextRightTwoIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView leftText;

  /**
   * Nested binding over the view found at line_fill, giving access to the included layout's own
   * children.
   */
  @NonNull
  public final LayoutLineFillBinding lineFill;

  private ViewLeftTextRightTwoIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull TextView leftText,
      @NonNull LayoutLineFillBinding lineFill) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.leftText = leftText;
    this.lineFill = lineFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLeftTextRightTwoIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLeftTextRightTwoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_left_text_right_two_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLeftTextRightTwoIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup means a break leaves the missing view's ID in place for the
      // error.
      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.line_fill;
      View lineFill = ViewBindings.findChildViewById(rootView, id);
      if (lineFill == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method, before the outer
      // binding is built.
      LayoutLineFillBinding binding_lineFill = LayoutLineFillBinding.bind(lineFill);

      // The root is cast to LinearLayout only here, after every lookup has succeeded.
      return new ViewLeftTextRightTwoIconBinding((LinearLayout) rootView, iconOne, iconTwo,
          leftText, binding_lineFill);
    }
    // Example: a missing icon_two leaves id at R.id.icon_two, so left_text and line_fill are never
    // searched, and the message names the resource of icon_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
