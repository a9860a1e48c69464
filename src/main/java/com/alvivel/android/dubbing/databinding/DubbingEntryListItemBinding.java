/*
 * Wraps a dubbing_entry_list_item layout whose root view is itself an AlbumItemView. The binding
 * therefore does no child lookups: rootView and albumListItem are the same object, and bind only
 * checks for null and casts.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.AlbumItemView;

public final class DubbingEntryListItemBinding implements ViewBinding {
  @NonNull
  private final AlbumItemView rootView;

  @NonNull
  public final AlbumItemView albumListItem;

  private DubbingEntryListItemBinding(@NonNull AlbumItemView rootView,
      @NonNull AlbumItemView albumListItem) {
    this.rootView = rootView;
    this.albumListItem = albumListItem;
  }

  @Override
  @NonNull
  public AlbumItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingEntryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingEntryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.dubbing_entry_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingEntryListItemBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds; without this check, a null view would yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an AlbumItemView.
    AlbumItemView albumListItem = (AlbumItemView) rootView;

    return new DubbingEntryListItemBinding((AlbumItemView) rootView, albumListItem);
  }
}
