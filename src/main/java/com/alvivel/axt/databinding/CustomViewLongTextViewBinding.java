/*
 * Pairs the text_content TextView with the expand_switch_button TextView from
 * custom_view_long_text_view, under a LinearLayout root. inflate builds the layout and delegates
 * to bind. bind requires both ids to resolve before it constructs the holder, and otherwise throws
 * with the missing id's resource name.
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

public final class CustomViewLongTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expandSwitchButton;

  @NonNull
  public final TextView textContent;

  private CustomViewLongTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView expandSwitchButton, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.expandSwitchButton = expandSwitchButton;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewLongTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewLongTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the LinearLayout root that bind casts. When
    // attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.custom_view_long_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewLongTextViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        missingId: {
      // expand_switch_button is checked first, so when both views are absent the error names it,
      // not text_content.
      id = R.id.expand_switch_button;
      TextView expandSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (expandSwitchButton == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new CustomViewLongTextViewBinding((LinearLayout) rootView, expandSwitchButton,
          textContent);
    }
    // getResourceName turns the int id into the package:type/entry form, so the message reads as a
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
