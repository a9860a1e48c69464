/*
 * Wraps a layout that has only its root view and no child ids, so bind needs nothing beyond the
 * view it receives. inflate builds the tree without attaching it, adds it to parent when
 * attachToParent is true, and passes it to bind.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class LayoutLineMarginLeft12dipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutLineMarginLeft12dipBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineMarginLeft12dipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineMarginLeft12dipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only; the false flag leaves attachment to the addView call
    // below.
    View root = inflater.inflate(R.layout.layout_line_margin_left_12dip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineMarginLeft12dipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutLineMarginLeft12dipBinding(rootView);
  }
}
