/*
 * Binds the training layout, whose root is a PtrClassicLayout wrapping an Alo7RecyclerView. bind
 * takes the root as ptrLayout without a lookup, then finds the recycler view by id, so rootView
 * and ptrLayout are one object and only recycler_view can be reported absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.view.pulltorefresh.PtrClassicLayout;

public final class FragmentTrainingBinding implements ViewBinding {
  @NonNull
  private final PtrClassicLayout rootView;

  /**
   * Same object as the root; kept as a named field alongside getRoot.
   */
  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  private FragmentTrainingBinding(@NonNull PtrClassicLayout rootView,
      @NonNull PtrClassicLayout ptrLayout, @NonNull Alo7RecyclerView recyclerView) {
    this.rootView = rootView;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public PtrClassicLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root itself is the ptrLayout, so it is cast rather than searched for;
      // findChildViewById would not match the root. A root of another type throws
      // ClassCastException before any lookup.
      PtrClassicLayout ptrLayout = (PtrClassicLayout) rootView;

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentTrainingBinding((PtrClassicLayout) rootView, ptrLayout, recyclerView);
    }
    // Reached only when recycler_view is absent, the one lookup in this block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
