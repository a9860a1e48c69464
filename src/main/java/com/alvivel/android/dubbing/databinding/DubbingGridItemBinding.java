/*
 * Gives typed access to the four children of a dubbing_grid_item layout under a ConstraintLayout
 * root: a cover image, a name label, a plain mask view and a read count label. The view tree comes
 * from inflate, which passes its root to bind. bind resolves each child in turn and constructs the
 * binding only when every one was found, throwing otherwise.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class DubbingGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gridVideoCover;

  @NonNull
  public final TextView gridVideoName;

  /**
   * Typed as a plain View, so callers get only the base View methods on it without a cast.
   */
  @NonNull
  public final View maskView;

  @NonNull
  public final TextView readCount;

  private DubbingGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gridVideoCover, @NonNull TextView gridVideoName, @NonNull View maskView,
      @NonNull TextView readCount) {
    this.rootView = rootView;
    this.gridVideoCover = gridVideoCover;
    this.gridVideoName = gridVideoName;
    this.maskView = maskView;
    this.readCount = readCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false; with attachToParent true it must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.dubbing_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingGridItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go cover, name, mask, read count; the first that returns null ends the block with id
    // still holding its resource ID, which the code below turns into the message.
    missingId: {
      id = R.id.grid_video_cover;
      ImageView gridVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (gridVideoCover == null) {
        break missingId;
      }

      id = R.id.grid_video_name;
      TextView gridVideoName = ViewBindings.findChildViewById(rootView, id);
      if (gridVideoName == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.read_count;
      TextView readCount = ViewBindings.findChildViewById(rootView, id);
      if (readCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DubbingGridItemBinding((ConstraintLayout) rootView, gridVideoCover, gridVideoName,
          maskView, readCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
