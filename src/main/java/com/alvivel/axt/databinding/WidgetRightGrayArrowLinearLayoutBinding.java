/*
 * Binds the widget_right_gray_arrow_linear_layout layout, which is inflated directly into a
 * required parent. The parent becomes the binding's root, and bind then locates the one ImageView,
 * right_grey_arrow, beneath it. A missing arrow makes bind throw with the ID's resource name.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class WidgetRightGrayArrowLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView rightGreyArrow;

  private WidgetRightGrayArrowLinearLayoutBinding(@NonNull View rootView,
      @NonNull ImageView rightGreyArrow) {
    this.rootView = rootView;
    this.rightGreyArrow = rightGreyArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRightGrayArrowLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not checked at run time, so a null parent is rejected here before inflate
    // could use it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, inflate adds the layout's views to parent. That
    // is why bind searches parent rather than a returned root.
    inflater.inflate(R.layout.widget_right_gray_arrow_linear_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetRightGrayArrowLinearLayoutBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.right_grey_arrow;
      ImageView rightGreyArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightGreyArrow == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type can serve as the
      // root.
      return new WidgetRightGrayArrowLinearLayoutBinding(rootView, rightGreyArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
