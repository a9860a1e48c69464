/*
 * Binds the main_tab_item layout into a container the caller supplies instead of creating a
 * separate root. inflate adds the layout's views directly into parent and then binds parent
 * itself, so getRoot returns that container. bind finds the LottieAnimationView, the tab_red_dot
 * image and the tab_text view by id and throws naming the first one missing.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.axt.R;

public final class MainTabItemBinding implements ViewBinding {
    @NonNull
  private final View rootView;

    @NonNull
    public final LottieAnimationView tabAnimImage;

    @NonNull
    public final ImageView tabRedDot;

    @NonNull
    public final TextView tabText;

  /**
   * rootView is typed View with no cast, because the root is whatever container the views were
   * inflated into.
   */
  private MainTabItemBinding(@NonNull View rootView,
      @NonNull LottieAnimationView tabAnimImage, @NonNull ImageView tabRedDot,
      @NonNull TextView tabText) {
    this.rootView = rootView;
      this.tabAnimImage = tabAnimImage;
      this.tabRedDot = tabRedDot;
      this.tabText = tabText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without parent, and parent may not be null: the layout has to be placed
   * into an existing container.
   */
  @NonNull
  public static MainTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the layout's views to parent
    // as its children.
    inflater.inflate(R.layout.main_tab_item, parent);
    // Binds parent rather than a separate inflated root, so getRoot later returns parent and the
    // lookups search all of parent's descendants.
    return bind(parent);
  }

  @NonNull
  public static MainTabItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
      // Ids are checked in the order tab_anim_image, tab_red_dot, tab_text. The first absent one
      // ends the block and is the one reported.
      missingId:
      {
          id = R.id.tab_anim_image;
          LottieAnimationView tabAnimImage = ViewBindings.findChildViewById(rootView, id);
          if (tabAnimImage == null) {
              break missingId;
          }

          id = R.id.tab_red_dot;
          ImageView tabRedDot = ViewBindings.findChildViewById(rootView, id);
          if (tabRedDot == null) {
              break missingId;
          }

          id = R.id.tab_text;
          TextView tabText = ViewBindings.findChildViewById(rootView, id);
          if (tabText == null) {
              break missingId;
          }

          return new MainTabItemBinding(rootView, tabAnimImage, tabRedDot, tabText);
      }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
