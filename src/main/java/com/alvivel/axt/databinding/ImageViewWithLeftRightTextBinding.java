/*
 * Binds the image_view_with_left_right_text layout: a LinearLayout root and six required children,
 * namely two plain View lines, two ImageViews and two TextViews. inflate creates the tree,
 * optionally adds it to a parent, then calls bind. bind looks up each child by id in alphabetical
 * field order and builds the binding only when all six are found. The first missing child stops
 * the search and its resource name appears in a NullPointerException, so partial bindings never
 * exist.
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

public final class ImageViewWithLeftRightTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bottomLine and topLine are bare View instances, so only the base View API applies to them.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final View topLine;

  private ImageViewWithLeftRightTextBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView leftImageView, @NonNull TextView leftText,
      @NonNull ImageView rightArrow, @NonNull TextView rightText, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.leftImageView = leftImageView;
    this.leftText = leftText;
    this.rightArrow = rightArrow;
    this.rightText = rightText;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewWithLeftRightTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewWithLeftRightTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is the separate step below.
    View root = inflater.inflate(R.layout.image_view_with_left_right_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewWithLeftRightTextBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Six lookups run in sequence; if only right_text is missing, the four before it succeed, id
    // is left at right_text, and the message names it.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.left_image_view;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, so swapping same-typed ones such as
      // leftText and rightText would compile but bind the wrong views.
      return new ImageViewWithLeftRightTextBinding((LinearLayout) rootView, bottomLine,
          leftImageView, leftText, rightArrow, rightText, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
