/*
 * Binds the column fragment layout, whose root is itself the pull-to-refresh layout and contains
 * the dubbing album list. bind checks only for the list, since the pull-to-refresh view is the
 * root that was passed in.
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

public final class FragmentColumnBinding implements ViewBinding {
  @NonNull
  private final PtrClassicLayout rootView;

  @NonNull
  public final Alo7RecyclerView dubbingAlbumList;

  /**
   * Same object as rootView; both fields are filled from the root passed to bind.
   */
  @NonNull
  public final PtrClassicLayout ptrLayout;

  private FragmentColumnBinding(@NonNull PtrClassicLayout rootView,
      @NonNull Alo7RecyclerView dubbingAlbumList, @NonNull PtrClassicLayout ptrLayout) {
    this.rootView = rootView;
    this.dubbingAlbumList = dubbingAlbumList;
    this.ptrLayout = ptrLayout;
  }

  @Override
  @NonNull
  public PtrClassicLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the PtrClassicLayout root; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColumnBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // This is the only lookup, so a failure always reports R.id.dubbing_album_list.
      id = R.id.dubbing_album_list;
      Alo7RecyclerView dubbingAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (dubbingAlbumList == null) {
        break missingId;
      }

      // No lookup is needed here; the cast throws ClassCastException if the root is not a
      // PtrClassicLayout.
      PtrClassicLayout ptrLayout = (PtrClassicLayout) rootView;

      return new FragmentColumnBinding((PtrClassicLayout) rootView, dubbingAlbumList, ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
