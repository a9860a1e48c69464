/*
 * Wraps the item_training_album layout so callers reach its picture frame, cover image and two
 * text views through typed fields instead of repeated lookups. inflate builds the view tree and
 * hands its root to bind. bind finds each required child and only then builds the immutable
 * holder, so a missing child ends in a NullPointerException instead of a half-filled binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CornerImageView;

public final class ItemTrainingAlbumBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to ConstraintLayout, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout clPicture;

  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final TextView tvJoinCount;

  @NonNull
  public final TextView tvTitle;

  private ItemTrainingAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clPicture, @NonNull CornerImageView ivCover,
      @NonNull TextView tvJoinCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPicture = clPicture;
    this.ivCover = ivCover;
    this.tvJoinCount = tvJoinCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrainingAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with a null parent the root gets no layout params from a container
    // and is never added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrainingAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params for the root,
    // and attaching is then done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_training_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrainingAlbumBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    // Each lookup sets id first, so when a break leaves the block id names the child that was not
    // found; for example, if cl_picture exists but iv_cover does not, id is R.id.iv_cover when the
    // message is built.
    missingId: {
      id = R.id.cl_picture;
      FrameLayout clPicture = ViewBindings.findChildViewById(rootView, id);
      if (clPicture == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      CornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_join_count;
      TextView tvJoinCount = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTrainingAlbumBinding((ConstraintLayout) rootView, clPicture, ivCover,
          tvJoinCount, tvTitle);
    }
    // Yields a name like "com.alvivel.axt:id/tv_title" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
