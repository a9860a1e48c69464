/*
 * Wraps a layout made of a single root view with no child ids, so binding is only a null check and
 * a constructor call. Both inflate forms inflate the tree detached and route the result through
 * bind, adding it to parent first only when attachToParent is set.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class LayoutLineMarginLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutLineMarginLeftBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineMarginLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineMarginLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_line_margin_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineMarginLeftBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView", so getRoot can never return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutLineMarginLeftBinding(rootView);
  }
}
