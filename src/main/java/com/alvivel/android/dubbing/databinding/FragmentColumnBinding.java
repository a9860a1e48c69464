/*
 * Binds a pull-to-refresh layout whose root is itself the PtrClassicLayout and whose one looked-up
 * child is an album RecyclerView. inflate creates the tree and calls bind, which finds the list by
 * id and reuses the root for the refresh field.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class FragmentColumnBinding implements ViewBinding {
  @NonNull
  private final PtrClassicLayout rootView;

  @NonNull
  public final Alo7RecyclerView dubbingAlbumList;

  /**
   * Refers to the same object as the root view, since bind assigns both from rootView.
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
    View root = inflater.inflate(R.layout.fragment_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentColumnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup that can fail; a break here always reports dubbing_album_list.
      id = R.id.dubbing_album_list;
      Alo7RecyclerView dubbingAlbumList = ViewBindings.findChildViewById(rootView, id);
      if (dubbingAlbumList == null) {
        break missingId;
      }

      // The refresh layout is the root rather than a child, so it needs no lookup; the cast throws
      // ClassCastException if the root is some other type.
      PtrClassicLayout  ptrLayout = (PtrClassicLayout) rootView;

      return new FragmentColumnBinding((PtrClassicLayout) rootView, dubbingAlbumList, ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
