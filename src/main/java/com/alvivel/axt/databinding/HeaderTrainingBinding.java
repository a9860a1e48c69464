/*
 * Holds typed references to the four child views of the header_training layout, whose root is a
 * LinearLayout, so callers can reach them without repeated lookups. Both inflate overloads build
 * the view tree and hand its root to bind. bind finds each child by id and builds the instance
 * only if all four exist; otherwise it throws with the name of the first missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class HeaderTrainingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvVideoCount;

  private HeaderTrainingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHeader,
      @NonNull ImageView ivBackground, @NonNull TextView tvAlbumTitle,
      @NonNull TextView tvVideoCount) {
    this.rootView = rootView;
    this.flHeader = flHeader;
    this.ivBackground = ivBackground;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvVideoCount = tvVideoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type, and attaching
    // is done separately below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.header_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderTrainingBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the id that was not found.
    int id;
    // Checks run in field order and stop at the first absent child: if both iv_background and
    // tv_video_count are missing, the message names only iv_background.
    missingId: {
      id = R.id.fl_header;
      FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
      if (flHeader == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_count;
      TextView tvVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCount == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a LinearLayout fails with ClassCastException
      // only after every child was found.
      return new HeaderTrainingBinding((LinearLayout) rootView, flHeader, ivBackground,
          tvAlbumTitle, tvVideoCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
