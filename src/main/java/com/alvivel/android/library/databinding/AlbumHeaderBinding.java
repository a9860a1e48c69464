/*
 * View binding for the album_header layout, which is inflated straight into a required parent
 * rather than as a standalone tree. The parent then serves as the binding's root. bind searches it
 * for the five header views by ID and throws a NullPointerException naming the first one absent.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.R;
import com.alvivel.android.library.view.DropDownButton;

public final class AlbumHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View; after inflate it is the parent that was passed in, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout albumHeaderTopLayout;

  @NonNull
  public final DropDownButton btnAlbumMenu;

  @NonNull
  public final ImageView ivAlbumBg;

  @NonNull
  public final TextView tvAlbumCategory;

  @NonNull
  public final TextView tvAlbumDescribe;

  private AlbumHeaderBinding(@NonNull View rootView,
      @NonNull ConstraintLayout albumHeaderTopLayout, @NonNull DropDownButton btnAlbumMenu,
      @NonNull ImageView ivAlbumBg, @NonNull TextView tvAlbumCategory,
      @NonNull TextView tvAlbumDescribe) {
    this.rootView = rootView;
    this.albumHeaderTopLayout = albumHeaderTopLayout;
    this.btnAlbumMenu = btnAlbumMenu;
    this.ivAlbumBg = ivAlbumBg;
    this.tvAlbumCategory = tvAlbumCategory;
    this.tvAlbumDescribe = tvAlbumDescribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because this inflate always attaches the layout to it and then binds
    // on it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no flag, LayoutInflater attaches the inflated views to parent, so
    // binding on parent finds them among its children.
    inflater.inflate(R.layout.album_header, parent);
    return bind(parent);
  }

  @NonNull
  public static AlbumHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it at the view that was not found; for
    // example, a missing btn_album_menu yields an exception naming that ID.
    missingId: {
      id = R.id.album_header_top_layout;
      ConstraintLayout albumHeaderTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumHeaderTopLayout == null) {
        break missingId;
      }

      id = R.id.btn_album_menu;
      DropDownButton btnAlbumMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbumMenu == null) {
        break missingId;
      }

      id = R.id.iv_album_bg;
      ImageView ivAlbumBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumBg == null) {
        break missingId;
      }

      id = R.id.tv_album_category;
      TextView tvAlbumCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumCategory == null) {
        break missingId;
      }

      id = R.id.tv_album_describe;
      TextView tvAlbumDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumDescribe == null) {
        break missingId;
      }

      // The root is not cast here, so any View is accepted as long as all five children are found
      // under it.
      return new AlbumHeaderBinding(rootView, albumHeaderTopLayout, btnAlbumMenu, ivAlbumBg,
          tvAlbumCategory, tvAlbumDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
