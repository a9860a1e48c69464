/*
 * Binds the second guide overlay, a FrameLayout exposed both through getRoot and as maskImage.
 * inflate delegates to bind, which only checks for null and casts, since no child views are looked
 * up.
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

public final class GreatShowDubbingGuide2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout maskImage;

  private GreatShowDubbingGuide2Binding(@NonNull FrameLayout rootView,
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
  public static GreatShowDubbingGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreatShowDubbingGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root at the FrameLayout that bind casts, even when a
    // parent is given.
    View root = inflater.inflate(R.layout.great_show_dubbing_guide_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreatShowDubbingGuide2Binding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed: maskImage is the root, so both fields refer to the same view.
    FrameLayout maskImage = (FrameLayout) rootView;

    return new GreatShowDubbingGuide2Binding((FrameLayout) rootView, maskImage);
  }
}
