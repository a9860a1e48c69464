/*
 * Wraps the choose_server_layout layout, whose root is a LinearLayout with no child views
 * referenced here, so the binding holds only that root.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class ChooseServerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChooseServerLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseServerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseServerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_server_layout, parent, false);
    // attachToParent true requires a non-null parent, since the root is added here rather than by
    // inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseServerLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed and the constructor would store it, so this check is what makes a
    // null root fail, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChooseServerLayoutBinding((LinearLayout) rootView);
  }
}
