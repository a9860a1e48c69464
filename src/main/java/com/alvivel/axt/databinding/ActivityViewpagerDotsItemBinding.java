/*
 * Binds the activity_viewpager_dots_item layout, whose whole tree is one ImageView, so no ids are
 * looked up.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class ActivityViewpagerDotsItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView: the dot is the layout's root.
   */
  @NonNull
  public final ImageView vDot;

  private ActivityViewpagerDotsItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView vDot) {
    this.rootView = rootView;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewpagerDotsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewpagerDotsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so that the returned root is the ImageView rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_viewpager_dots_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewpagerDotsItemBinding bind(@NonNull View rootView) {
    // Through inflate the view is never null, so this only guards direct bind calls made with
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView fails here with ClassCastException.
    ImageView vDot = (ImageView) rootView;

    return new ActivityViewpagerDotsItemBinding((ImageView) rootView, vDot);
  }
}
