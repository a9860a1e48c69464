/*
 * Binds the views of dubbing_album_grid_layout after inflating its content directly into a
 * caller's parent, so the parent becomes the binding's root. inflate insists on a non-null parent,
 * inflates into it and calls bind on that parent. bind requires first, second, third and
 * listTitle, while fourth and rowSpace may be absent and are then left null.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.DubbingColumnTitleView;
import com.alvivel.android.dubbing.view.DubbingGridItem;

public final class DubbingAlbumGridLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast, so any container passed to bind or inflate can serve as
   * root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DubbingGridItem first;

  /**
   * This field and rowSpace are null when no view with their id is found under the root. Callers
   * must check them before use, unlike first, second and third.
   */
  @Nullable
  public final DubbingGridItem fourth;

  @NonNull
  public final DubbingColumnTitleView listTitle;

  @Nullable
  public final Space rowSpace;

  @NonNull
  public final DubbingGridItem second;

  @NonNull
  public final DubbingGridItem third;

  private DubbingAlbumGridLayoutBinding(@NonNull View rootView, @NonNull DubbingGridItem first,
      @Nullable DubbingGridItem fourth, @NonNull DubbingColumnTitleView listTitle,
      @Nullable Space rowSpace, @NonNull DubbingGridItem second, @NonNull DubbingGridItem third) {
    this.rootView = rootView;
    this.first = first;
    this.fourth = fourth;
    this.listTitle = listTitle;
    this.rowSpace = rowSpace;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingAlbumGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, because inflation attaches to parent and bind searches it. A null
    // parent fails here with the message "parent" instead of deeper in the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so there is no separate addView step,
    // and the parent's existing children stay in place alongside the new ones.
    inflater.inflate(R.layout.dubbing_album_grid_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DubbingAlbumGridLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the missing view can be named in the exception;
    // fourth and rowSpace are optional.
    int id;
    missingId: {
      id = R.id.first;
      DubbingGridItem first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      // This lookup leaves id untouched, so if a later required view such as list_title is
      // missing, the error still names that view.
      DubbingGridItem fourth = ViewBindings.findChildViewById(rootView, R.id.fourth);

      id = R.id.list_title;
      DubbingColumnTitleView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      Space rowSpace = ViewBindings.findChildViewById(rootView, R.id.row_space);

      id = R.id.second;
      DubbingGridItem second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      DubbingGridItem third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      return new DubbingAlbumGridLayoutBinding(rootView, first, fourth, listTitle, rowSpace, second,
          third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
