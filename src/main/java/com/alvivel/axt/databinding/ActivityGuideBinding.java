/*
 * Binds the activity_guide layout: a FrameLayout root with a row for dots and an
 * InfiniteViewPager. bind looks up dots_layout and view_pager_picture, taking viewPagerFram from
 * the root between them, and throws naming the first id that is not found. getRoot and
 * viewPagerFram give the same view.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.InfiniteViewPager;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  /**
   * Not looked up by id: bind assigns the root itself, so it is the same view getRoot returns.
   */
  @NonNull
  public final FrameLayout viewPagerFram;

  @NonNull
  public final InfiniteViewPager viewPagerPicture;

  private ActivityGuideBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dotsLayout,
      @NonNull FrameLayout viewPagerFram, @NonNull InfiniteViewPager viewPagerPicture) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.viewPagerFram = viewPagerFram;
    this.viewPagerPicture = viewPagerPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. The addView below attaches the view and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.dots_layout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, after dots_layout has been
      // found but before the pager is searched.
      FrameLayout viewPagerFram = (FrameLayout) rootView;

      id = R.id.view_pager_picture;
      InfiniteViewPager viewPagerPicture = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPicture == null) {
        break missingId;
      }

      return new ActivityGuideBinding((FrameLayout) rootView, dotsLayout, viewPagerFram,
          viewPagerPicture);
    }
    // id is dots_layout or view_pager_picture, whichever lookup returned null first;
    // getResourceName expands it for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
