/*
 * Binds the activity_special_album_list layout, whose root is a CoordinatorLayout, to three
 * children: ptrLayout, recyclerViewAlbum and toolBar. inflate builds the tree and calls bind,
 * which looks up each child by ID in that order. The first null lookup breaks out of the labeled
 * missingId block and leads to a NullPointerException naming that ID. Otherwise every field of the
 * returned binding is non-null.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class ActivitySpecialAlbumListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the library's PtrClassicLayout, so the view behind ptr_layout must be that class.
   */
  @NonNull
  public final PtrClassicLayout ptrLayout;

  /**
   * recyclerViewAlbum and toolBar use the library's Alo7RecyclerView and Alo7Toolbar types, and
   * the lookups cast to them.
   */
  @NonNull
  public final Alo7RecyclerView recyclerViewAlbum;

  @NonNull
  public final Alo7Toolbar toolBar;

  private ActivitySpecialAlbumListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PtrClassicLayout ptrLayout, @NonNull Alo7RecyclerView recyclerViewAlbum,
      @NonNull Alo7Toolbar toolBar) {
    this.rootView = rootView;
    this.ptrLayout = ptrLayout;
    this.recyclerViewAlbum = recyclerViewAlbum;
    this.toolBar = toolBar;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; it is attached below when requested, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.activity_special_album_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialAlbumListBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID of the lookup that failed, for the error path after the block.
    missingId: {
      id = R.id.ptr_layout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_album;
      Alo7RecyclerView recyclerViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAlbum == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Alo7Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is stored as a CoordinatorLayout, and the cast fails if the layout's root is a
      // different type.
      return new ActivitySpecialAlbumListBinding((CoordinatorLayout) rootView, ptrLayout,
          recyclerViewAlbum, toolBar);
    }
    // If tool_bar were missing, id would hold R.id.tool_bar, and the message would end in
    // id/tool_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
