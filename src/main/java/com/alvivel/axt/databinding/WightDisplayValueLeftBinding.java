/*
 * Wraps the wight_display_value_left layout, exposing its LinearLayout root, two plain Views (fill
 * and marginLeft) and two TextViews (menuText and valueTextView). The inflate overloads create the
 * layout and pass the root to bind. bind resolves the four children by ID in a fixed order and
 * builds the binding only if every one is present. Otherwise it throws, naming the first missing
 * ID.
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

public final class WightDisplayValueLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View fill;

  @NonNull
  public final View marginLeft;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final TextView valueTextView;

  private WightDisplayValueLeftBinding(@NonNull LinearLayout rootView, @NonNull View fill,
      @NonNull View marginLeft, @NonNull TextView menuText, @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.fill = fill;
    this.marginLeft = marginLeft;
    this.menuText = menuText;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WightDisplayValueLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WightDisplayValueLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root. The parent is used only
    // for layout params, and addView attaches when attachToParent is true.
    View root = inflater.inflate(R.layout.wight_display_value_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WightDisplayValueLeftBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order fill, margin_left, menu_text, value_text_view decides which ID is reported when
      // several are missing. For example, with fill and menu_text both absent, only fill is named.
      id = R.id.fill;
      View fill = ViewBindings.findChildViewById(rootView, id);
      if (fill == null) {
        break missingId;
      }

      id = R.id.margin_left;
      View marginLeft = ViewBindings.findChildViewById(rootView, id);
      if (marginLeft == null) {
        break missingId;
      }

      id = R.id.menu_text;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new WightDisplayValueLeftBinding((LinearLayout) rootView, fill, marginLeft, menuText,
          valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
