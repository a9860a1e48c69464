/*
 * Binds the first guide overlay, a FrameLayout whose only exposed view, maskImage, is the root
 * itself. inflate builds the layout, and bind wraps it without any child lookup.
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

public final class GreatShowDubbingGuide1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout maskImage;

  private GreatShowDubbingGuide1Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout maskImage) {
    this.rootView = rootView;
    this.maskImage = maskImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreatShowDubbingGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreatShowDubbingGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.great_show_dubbing_guide_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreatShowDubbingGuide1Binding bind(@NonNull View rootView) {
    // bind searches no children, so this null check is its only explicit failure; it throws before
    // a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // maskImage and the root are one object; a root that is not a FrameLayout fails this cast.
    FrameLayout maskImage = (FrameLayout) rootView;

    return new GreatShowDubbingGuide1Binding((FrameLayout) rootView, maskImage);
  }
}
