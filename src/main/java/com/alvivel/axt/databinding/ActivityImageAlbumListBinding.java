/*
 * Binds the activity_image_album_list layout: a LinearLayout root holding a ListView. inflate
 * creates the tree and calls bind. bind looks up the ListView by id and uses the root itself as
 * llImageAlbumList. If the ListView is absent, bind throws a NullPointerException with its
 * resource name instead of returning a binding.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

/**
 * LinearLayout root
 */
public final class ActivityImageAlbumListBinding implements ViewBinding {
  /**
   * Same object as llImageAlbumList; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * ListView
   */
  @NonNull
  public final ListView imageAlbumList;

  /**
   * LinearLayout
   */
  @NonNull
  public final LinearLayout llImageAlbumList;

  private ActivityImageAlbumListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView imageAlbumList, @NonNull LinearLayout llImageAlbumList) {
    this.rootView = rootView;
    this.imageAlbumList = imageAlbumList;
    this.llImageAlbumList = llImageAlbumList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageAlbumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageAlbumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_album_list, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageAlbumListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is assigned inside the argument, before the lookup runs, so the error path still
      // knows which id failed.
      ListView imageAlbumList = ViewBindings.findChildViewById(rootView, id = R.id.image_album_list);
      if (imageAlbumList == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById never matches the
      // root itself.
      LinearLayout llImageAlbumList = (LinearLayout) rootView;

      return new ActivityImageAlbumListBinding((LinearLayout) rootView, imageAlbumList,
          llImageAlbumList);
    }
    // Reached only when the ListView lookup breaks out, and id then holds image_album_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
