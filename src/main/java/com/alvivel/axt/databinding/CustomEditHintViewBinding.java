/*
 * Holds the two TextViews of the custom_edit_hint_view layout, click_to_add and hint_text,
 * together with its LinearLayout root. inflate creates the tree, and bind resolves the two
 * children, building the binding only when both exist.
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

public final class CustomEditHintViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clickToAdd;

  @NonNull
  public final TextView hintText;

  private CustomEditHintViewBinding(@NonNull LinearLayout rootView, @NonNull TextView clickToAdd,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.clickToAdd = clickToAdd;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEditHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEditHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the new root; it is added to parent only
    // if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_edit_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEditHintViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // click_to_add is checked before hint_text, so when both are absent the error names
    // click_to_add.
    missingId: {
      id = R.id.click_to_add;
      TextView clickToAdd = ViewBindings.findChildViewById(rootView, id);
      if (clickToAdd == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new CustomEditHintViewBinding((LinearLayout) rootView, clickToAdd, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
