/*
 * Wraps the dubbing_guide_1 layout, whose root FrameLayout is also exposed as maskImage. No
 * children are looked up, so bind only rejects null and casts, and the two fields refer to the
 * same view.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.dubbing.R;

public final class DubbingGuide1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout maskImage;

  private DubbingGuide1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout maskImage) {
    this.rootView = rootView;
    this.maskImage = maskImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by addView below rather than by the inflater, so the inflated root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.dubbing_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingGuide1Binding bind(@NonNull View rootView) {
    // Explicit because the cast below accepts null and would otherwise produce a binding that
    // holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a FrameLayout.
    FrameLayout maskImage = (FrameLayout) rootView;

    return new DubbingGuide1Binding((FrameLayout) rootView, maskImage);
  }
}
