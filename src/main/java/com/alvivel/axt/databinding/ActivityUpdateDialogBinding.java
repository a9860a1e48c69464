/*
 * Wraps the activity_update_dialog layout, whose FrameLayout root is the only view the binding
 * holds; no children are looked up by id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class ActivityUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityUpdateDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only. Attaching is done separately by addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateDialogBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is not enforced at runtime. The cast below then throws
    // ClassCastException for a non-FrameLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityUpdateDialogBinding((FrameLayout) rootView);
  }
}
