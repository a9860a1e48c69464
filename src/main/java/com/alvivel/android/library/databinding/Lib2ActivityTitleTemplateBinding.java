/*
 * Binds lib2_activity_title_template, a CoordinatorLayout root also exposed as
 * rootCoordinatorlayout, around a FrameLayout found by id as libTitleMainContentLayout. inflate
 * builds the tree and delegates to bind, and getRoot and rootCoordinatorlayout return the same
 * view.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.R;

public final class Lib2ActivityTitleTemplateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout libTitleMainContentLayout;

  @NonNull
  public final CoordinatorLayout rootCoordinatorlayout;

  private Lib2ActivityTitleTemplateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout libTitleMainContentLayout,
      @NonNull CoordinatorLayout rootCoordinatorlayout) {
    this.rootView = rootView;
    this.libTitleMainContentLayout = libTitleMainContentLayout;
    this.rootCoordinatorlayout = rootCoordinatorlayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Lib2ActivityTitleTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Lib2ActivityTitleTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters; attaching via addView
    // when asked requires a non-null parent.
    View root = inflater.inflate(R.layout.lib2_activity_title_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Lib2ActivityTitleTemplateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This is the one id looked up, so it is the only one the error path can report.
      id = R.id.lib_title_main_content_layout;
      FrameLayout libTitleMainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleMainContentLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up because child lookups search only below it; a root
      // that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout rootCoordinatorlayout = (CoordinatorLayout) rootView;

      return new Lib2ActivityTitleTemplateBinding((CoordinatorLayout) rootView,
          libTitleMainContentLayout, rootCoordinatorlayout);
    }
    // Resolves the missing id to its resource name for the message; an id unknown to the root's
    // resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
