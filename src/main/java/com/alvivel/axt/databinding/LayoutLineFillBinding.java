/*
 * Holds a layout whose only content is its root view, with no child ids to look up, so binding
 * just wraps whatever view it is given. The one-argument inflate creates it detached, and the
 * three-argument form adds it to the parent only when asked.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class LayoutLineFillBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutLineFillBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_line_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineFillBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of producing a binding with no
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutLineFillBinding(rootView);
  }
}
