/*
 * Wraps the wight_display_clickable_no_arrow layout, exposing its LinearLayout root, two plain
 * Views (fill and marginLeft) and two TextViews (menuText and valueTextView). Both inflate
 * overloads inflate the layout and forward the root to bind. bind resolves the four children by ID
 * in a fixed order and constructs the binding only if all are present. Otherwise it throws, naming
 * the first ID it could not find.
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

public final class WightDisplayClickableNoArrowBinding implements ViewBinding {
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

  private WightDisplayClickableNoArrowBinding(@NonNull LinearLayout rootView, @NonNull View fill,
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
  public static WightDisplayClickableNoArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WightDisplayClickableNoArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using attachToRoot false makes inflate return the layout's root for bind. The parent only
    // shapes the layout params, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.wight_display_clickable_no_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WightDisplayClickableNoArrowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // fill and marginLeft are only checked for presence as generic Views, so any View subclass
      // with these IDs satisfies the lookup.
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

      // If only value_text_view is absent, the first three lookups pass and id still holds
      // R.id.value_text_view at the break, so the message names it.
      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and otherwise throws ClassCastException.
      return new WightDisplayClickableNoArrowBinding((LinearLayout) rootView, fill, marginLeft,
          menuText, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
