/*
 * View binding for the appbar layout, whose root is an AppBarLayout that also fills the appbar
 * field. bind casts the root first, then looks up the title divider and toolbar by ID. It throws a
 * NullPointerException naming the first one missing.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.R;
import com.google.android.material.appbar.AppBarLayout;

public final class AppbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final Toolbar toolbar;

  private AppbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull View titleDivider, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.titleDivider = titleDivider;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added afterwards, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root of another type throws ClassCastException
      // before any missing-child check.
      AppBarLayout appbar = (AppBarLayout) rootView;

      id = R.id.title_divider;
      // Looked up by ID among the root's children; on a break id still holds this ID for the error
      // message.
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppbarBinding((AppBarLayout) rootView, appbar, titleDivider, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
