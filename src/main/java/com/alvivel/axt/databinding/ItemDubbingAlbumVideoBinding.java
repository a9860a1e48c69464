/*
 * Holds typed references to the views of the item_dubbing_album_video layout: a checkbox, two
 * nested containers, a card with an image, and three text views. Both inflate overloads inflate
 * the layout and call bind. bind looks up eight child ids in a fixed order, each checked for null
 * before the next. It either builds the instance with all eight views or throws a
 * NullPointerException naming the first missing id. Fields are final and set only by the private
 * constructor.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemDubbingAlbumVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed directly so callers can read or set the checked state; the binding keeps no selection
   * state of its own.
   */
  @NonNull
  public final CheckBox cbVideoItem;

  /**
   * Unlike some item bindings, this container is a child looked up by id, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clDubbingVideo;

  @NonNull
  public final ConstraintLayout clVideoDes;

  @NonNull
  public final CardView cvVideoItem;

  @NonNull
  public final ImageView ivVideoItem;

  @NonNull
  public final TextView tvVideoInfo;

  @NonNull
  public final TextView tvVideoSelected;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemDubbingAlbumVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbVideoItem, @NonNull ConstraintLayout clDubbingVideo,
      @NonNull ConstraintLayout clVideoDes, @NonNull CardView cvVideoItem,
      @NonNull ImageView ivVideoItem, @NonNull TextView tvVideoInfo,
      @NonNull TextView tvVideoSelected, @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.cbVideoItem = cbVideoItem;
    this.clDubbingVideo = clDubbingVideo;
    this.clVideoDes = clVideoDes;
    this.cvVideoItem = cvVideoItem;
    this.ivVideoItem = ivVideoItem;
    this.tvVideoInfo = tvVideoInfo;
    this.tvVideoSelected = tvVideoSelected;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDubbingAlbumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the item detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDubbingAlbumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent contributes only layout params; attaching, if asked for,
    // happens via addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_dubbing_album_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDubbingAlbumVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labeled block with id still set to the failed lookup, which the code
    // after the block turns into the error message.
    missingId: {
      id = R.id.cb_video_item;
      // findChildViewById yields null for an absent id; a view of another class under the id fails
      // at this assignment with ClassCastException instead.
      CheckBox cbVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (cbVideoItem == null) {
        break missingId;
      }

      id = R.id.cl_dubbing_video;
      ConstraintLayout clDubbingVideo = ViewBindings.findChildViewById(rootView, id);
      if (clDubbingVideo == null) {
        break missingId;
      }

      id = R.id.cl_video_des;
      ConstraintLayout clVideoDes = ViewBindings.findChildViewById(rootView, id);
      if (clVideoDes == null) {
        break missingId;
      }

      id = R.id.cv_video_item;
      CardView cvVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoItem == null) {
        break missingId;
      }

      id = R.id.iv_video_item;
      ImageView ivVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoItem == null) {
        break missingId;
      }

      id = R.id.tv_video_info;
      TextView tvVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoInfo == null) {
        break missingId;
      }

      id = R.id.tv_video_selected;
      TextView tvVideoSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSelected == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed.
      return new ItemDubbingAlbumVideoBinding((ConstraintLayout) rootView, cbVideoItem,
          clDubbingVideo, clVideoDes, cvVideoItem, ivVideoItem, tvVideoInfo, tvVideoSelected,
          tvVideoTitle);
    }
    // For example, if the card and image are present but tv_video_info is absent, id equals
    // R.id.tv_video_info and getResourceName turns it into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
