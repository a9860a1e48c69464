/*
 * Binds the activity_image_album_list_item layout: a RelativeLayout root with an image and two
 * text views. inflate creates the tree and passes the root to bind. bind looks up the three
 * children by id in turn. The first missing child stops it with a NullPointerException naming that
 * id; otherwise the private constructor keeps the views in final fields. No public field exposes
 * the root; it is reached only through getRoot.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * RelativeLayout root
 */
public final class ActivityImageAlbumListItemBinding implements ViewBinding {
  /**
   * The only reference to the root; unlike the other fields, it is not found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ImageView
   */
  @NonNull
  public final ImageView albumImg;

  /**
   * TextView
   */
  @NonNull
  public final TextView albumImgCount;

  /**
   * TextView
   */
  @NonNull
  public final TextView albumName;

  private ActivityImageAlbumListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView albumImg, @NonNull TextView albumImgCount, @NonNull TextView albumName) {
    this.rootView = rootView;
    this.albumImg = albumImg;
    this.albumImgCount = albumImgCount;
    this.albumName = albumName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageAlbumListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageAlbumListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_album_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it
      // unconditionally.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageAlbumListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes its id into id before searching. For example, if album_img is found but
      // album_img_count is not, the break leaves id set to album_img_count, and album_name is
      // never checked.
      ImageView albumImg = ViewBindings.findChildViewById(rootView, id = R.id.album_img);
      if (albumImg == null) {
        break missingId;
      }

      TextView albumImgCount = ViewBindings.findChildViewById(rootView, id = R.id.album_img_count);
      if (albumImgCount == null) {
        break missingId;
      }

      TextView albumName = ViewBindings.findChildViewById(rootView, id = R.id.album_name);
      if (albumName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new ActivityImageAlbumListItemBinding((RelativeLayout) rootView, albumImg,
          albumImgCount, albumName);
    }
    // Turns the failing numeric id into its resource name, so the exception text names the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
