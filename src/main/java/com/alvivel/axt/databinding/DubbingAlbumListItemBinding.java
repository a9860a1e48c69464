/*
 * Gives typed access to the four views of one dubbing_album_list_item tree: a cover ImageView
 * inside the tree, a name TextView, a FrameLayout and a second ImageView, all under a
 * ConstraintLayout root. The tree comes from inflate or from the caller, and bind checks every
 * view before building the binding. As a result a binding either has all four fields filled or is
 * never created.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * A view binding for the {@link R.layout#dubbing_album_list_item dubbing_album_list_item} layout. Access the root view, or specific views by ID, using the
 * non-null fields below.
 */
public final class DubbingAlbumListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@link android.widget.ImageView} for identifier {@code R.id.album_cover}.
   */
  @NonNull
  public final ImageView albumCover;

  /**
   * The {@link android.widget.TextView} for identifier {@code R.id.album_name}.
   */
  @NonNull
  public final TextView albumName;

  /**
   * The {@link android.widget.FrameLayout} for identifier {@code R.id.fl_album_cover}.
   */
  @NonNull
  public final FrameLayout flAlbumCover;

  /**
   * The {@link android.widget.ImageView} for identifier {@code R.id.iv_album_selected}.
   */
  @NonNull
  public final ImageView ivAlbumSelected;

  private DubbingAlbumListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView albumCover, @NonNull TextView albumName,
      @NonNull FrameLayout flAlbumCover, @NonNull ImageView ivAlbumSelected) {
    this.rootView = rootView;
    this.albumCover = albumCover;
    this.albumName = albumName;
    this.flAlbumCover = flAlbumCover;
    this.ivAlbumSelected = ivAlbumSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingAlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: a null parent gives the inflater no layout params source, and false keeps the
    // root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call, because attaching is done manually right after. For
    // that reason a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dubbing_album_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingAlbumListItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks go album_cover, album_name, fl_album_cover, iv_album_selected. A break on any of them
    // leaves id holding that ID, for example the fl_album_cover ID when only the first two were
    // found.
    missingId: {
      id = R.id.album_cover;
      ImageView albumCover = ViewBindings.findChildViewById(rootView, id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.album_name;
      TextView albumName = ViewBindings.findChildViewById(rootView, id);
      if (albumName == null) {
        break missingId;
      }

      id = R.id.fl_album_cover;
      FrameLayout flAlbumCover = ViewBindings.findChildViewById(rootView, id);
      if (flAlbumCover == null) {
        break missingId;
      }

      id = R.id.iv_album_selected;
      ImageView ivAlbumSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumSelected == null) {
        break missingId;
      }

      // bind requires the passed root to be a ConstraintLayout. The cast is unchecked, so another
      // root type throws ClassCastException after all four lookups succeed.
      return new DubbingAlbumListItemBinding((ConstraintLayout) rootView, albumCover, albumName,
          flAlbumCover, ivAlbumSelected);
    }
    // Only reached after a break. The stored id becomes a readable name like
    // package:id/album_name, which is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
