/*
 * Holds the FrameLayout root of the inflated clazz_record_item layout and nothing else, since bind
 * looks up no children. Both inflate overloads end in bind, whose cast throws ClassCastException
 * if the root is not a FrameLayout.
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

public final class ClazzRecordItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ClazzRecordItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClazzRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClazzRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.clazz_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClazzRecordItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root out.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ClazzRecordItemBinding((FrameLayout) rootView);
  }
}
