/*
 * Wraps the inflated lib_activity_title_expandable_template tree in a typed holder, so callers
 * reach its views through fields instead of repeated lookups. Either inflate overload builds the
 * tree and hands it to bind. bind can also be called on a tree inflated elsewhere: it finds the
 * content frame, casts the root and builds the holder. The holder keeps nothing but the final view
 * references set once in the constructor.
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

public final class LibActivityTitleExpandableTemplateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout libTitleMainContentLayout;

  /**
   * This is the same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinatorlayout;

  private LibActivityTitleExpandableTemplateBinding(@NonNull CoordinatorLayout rootView,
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
  public static LibActivityTitleExpandableTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibActivityTitleExpandableTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without attaching
    // the view. Attaching happens just below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.lib_activity_title_expandable_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibActivityTitleExpandableTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so breaking out of this block leaves the missing
    // view's ID for the error message.
    missingId: {
      id = R.id.lib_title_main_content_layout;
      FrameLayout libTitleMainContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (libTitleMainContentLayout == null) {
        break missingId;
      }

      CoordinatorLayout rootCoordinatorlayout = (CoordinatorLayout) rootView;

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new LibActivityTitleExpandableTemplateBinding((CoordinatorLayout) rootView,
          libTitleMainContentLayout, rootCoordinatorlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
