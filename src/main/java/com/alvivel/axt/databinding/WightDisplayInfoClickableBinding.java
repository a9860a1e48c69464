/*
 * Wraps the wight_display_info_clickable layout, exposing its LinearLayout root and six children:
 * two plain Views, a RightGrayArrowLinearLayout and three TextViews. Both inflate overloads
 * inflate the layout and hand the root to bind. bind resolves each child by ID in a fixed order
 * and returns an immutable binding only if all six are found. Otherwise it throws a
 * NullPointerException carrying the first missing ID's resource name.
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
import com.alvivel.axt.view.RightGrayArrowLinearLayout;

public final class WightDisplayInfoClickableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fill;

  @NonNull
  public final RightGrayArrowLinearLayout grayArrow;

  @NonNull
  public final View marginLeft;

  @NonNull
  public final TextView redXing;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private WightDisplayInfoClickableBinding(@NonNull LinearLayout rootView, @NonNull View fill,
      @NonNull RightGrayArrowLinearLayout grayArrow, @NonNull View marginLeft,
      @NonNull TextView redXing, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.fill = fill;
    this.grayArrow = grayArrow;
    this.marginLeft = marginLeft;
    this.redXing = redXing;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WightDisplayInfoClickableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflated root is detached and its XML layout params are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WightDisplayInfoClickableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root. The parent only determines the
    // layout-params class, and attaching happens in the addView below.
    View root = inflater.inflate(R.layout.wight_display_info_clickable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WightDisplayInfoClickableBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.fill;
      View fill = ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.gray_arrow;
      // The lookup's result is cast to the local's declared type at this assignment, so a view
      // with this ID of another class throws ClassCastException rather than returning null.
      RightGrayArrowLinearLayout grayArrow = ViewBindings.findChildViewById(rootView, id);
      if (grayArrow == null) {
        break missingId;
      }

      id = R.id.margin_left;
      View marginLeft = ViewBindings.findChildViewById(rootView, id);
      if (marginLeft == null) {
        break missingId;
      }

      // Worked case: if fill, gray_arrow and margin_left resolve but red_xing does not, id is
      // R.id.red_xing at the break, and title_text and value_text are skipped.
      id = R.id.red_xing;
      TextView redXing = ViewBindings.findChildViewById(rootView, id);
      if (redXing == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all six children exist. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new WightDisplayInfoClickableBinding((LinearLayout) rootView, fill, grayArrow,
          marginLeft, redXing, titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
