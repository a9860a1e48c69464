/*
 * Wraps the activity_singing_dancing layout in typed, non-null fields: a FrameLayout root, a
 * PtrClassicLayout and an Alo7RecyclerView. Callers can inflate the layout here, or pass an
 * already inflated root to bind. bind finds each required child by id and builds the holder
 * through the private constructor. flSingingDancing and getRoot both return the root object
 * itself.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class ActivitySingingDancingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flSingingDancing;

  @NonNull
  public final PtrClassicLayout ptrSingingDancing;

  @NonNull
  public final Alo7RecyclerView rvSingingDancing;

  private ActivitySingingDancingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flSingingDancing, @NonNull PtrClassicLayout ptrSingingDancing,
      @NonNull Alo7RecyclerView rvSingingDancing) {
    this.rootView = rootView;
    this.flSingingDancing = flSingingDancing;
    this.ptrSingingDancing = ptrSingingDancing;
    this.rvSingingDancing = rvSingingDancing;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingingDancingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingingDancingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent. Parent,
    // when given, still supplies the layout params. Attaching is then done by hand below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_singing_dancing, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingingDancingBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the id that was not found, so the exception after the block
    // names the first missing view in lookup order.
    missingId: {
      // The root itself serves as the FrameLayout field. If the root is another type, this cast
      // throws ClassCastException before any child lookup runs.
      FrameLayout flSingingDancing = (FrameLayout) rootView;

      id = R.id.ptr_singing_dancing;
      PtrClassicLayout ptrSingingDancing = ViewBindings.findChildViewById(rootView, id);
      if (ptrSingingDancing == null) {
        break missingId;
      }

      id = R.id.rv_singing_dancing;
      Alo7RecyclerView rvSingingDancing = ViewBindings.findChildViewById(rootView, id);
      if (rvSingingDancing == null) {
        break missingId;
      }

      return new ActivitySingingDancingBinding((FrameLayout) rootView, flSingingDancing,
          ptrSingingDancing, rvSingingDancing);
    }
    // getResourceName gives a readable name of the form package:type/entry for the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
