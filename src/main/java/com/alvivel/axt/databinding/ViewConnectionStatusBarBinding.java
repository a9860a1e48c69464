/*
 * Inflates the view_connection_status_bar layout and wraps its RelativeLayout root. No child views
 * are bound, so getRoot is the only view it exposes. Both inflate overloads end in bind, which
 * only checks for a null root before casting.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class ViewConnectionStatusBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewConnectionStatusBarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConnectionStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConnectionStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_connection_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConnectionStatusBarBinding bind(@NonNull View rootView) {
    // bind does no child lookups, so a null root is the only failure it tests for; that case
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout fails here with ClassCastException.
    return new ViewConnectionStatusBarBinding((RelativeLayout) rootView);
  }
}
