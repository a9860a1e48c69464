/*
 * Binds layout_loading, a FrameLayout root, also exposed as progressDialogRoot, around a
 * FrameLayout container found by id. inflate builds the tree and hands it to bind, and the root is
 * taken by cast since child lookups search only beneath it.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final FrameLayout progressDialogRoot;

  private LayoutLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingContainer, @NonNull FrameLayout progressDialogRoot) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.progressDialogRoot = progressDialogRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout parameters only; attachToParent true calls addView and so needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a non-FrameLayout root throws ClassCastException only
      // after loading_container is found.
      FrameLayout progressDialogRoot = (FrameLayout) rootView;

      return new LayoutLoadingBinding((FrameLayout) rootView, loadingContainer, progressDialogRoot);
    }
    // loading_container is the only lookup, so it is the only id this error reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
