/*
 * Gives typed final fields for the thirteen views of the view_center_show_play layout, so callers
 * do not repeat lookups by id. Both inflate overloads build the tree and pass it to bind, which is
 * the only caller of the private constructor. bind either returns an object with every field set
 * or throws, so no field is ever null. The root is a ConstraintLayout, and the linearLayout field
 * is that same root object, not a child.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.view.CenterShowVideoPlayView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewCenterShowPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenterShowVideoPlayView centerShowVideoPlayView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView imageGrass;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivVideoPlat;

  /**
   * Not looked up by id: bind casts the root itself to ConstraintLayout and stores it here, so
   * this is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvRankingName;

  @NonNull
  public final TextView tvWorksName;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Private, so instances come only from bind, which has already null-checked every child passed
   * in.
   */
  private ViewCenterShowPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenterShowVideoPlayView centerShowVideoPlayView, @NonNull CircleImageView civAvatar,
      @NonNull ImageView imageGrass, @NonNull ImageView imageView2, @NonNull ImageView imageView4,
      @NonNull ImageView ivAvatarBg, @NonNull ImageView ivVideoPlat,
      @NonNull ConstraintLayout linearLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView tvLikeCount, @NonNull TextView tvRankingName, @NonNull TextView tvWorksName,
      @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.centerShowVideoPlayView = centerShowVideoPlayView;
    this.civAvatar = civAvatar;
    this.imageGrass = imageGrass;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.ivAvatarBg = ivAvatarBg;
    this.ivVideoPlat = ivVideoPlat;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.tvLikeCount = tvLikeCount;
    this.tvRankingName = tvRankingName;
    this.tvWorksName = tvWorksName;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCenterShowPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no layout params from the root's layout_ attributes
    // until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCenterShowPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, because inflating with attach true returns
    // the parent, while bind needs the layout root; passing parent still lets layout params be
    // generated for it.
    View root = inflater.inflate(R.layout.view_center_show_play, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCenterShowPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The labeled block sends every failed lookup to the one error path after it; id is set before
    // each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.center_show_video_play_view;
      // findChildViewById searches the children of rootView and returns null when no match exists;
      // its result is cast to the declared type on assignment, so a view with this id but another
      // class throws ClassCastException instead of breaking.
      CenterShowVideoPlayView centerShowVideoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (centerShowVideoPlayView == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.image_grass;
      ImageView imageGrass = ViewBindings.findChildViewById(rootView, id);
      if (imageGrass == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_video_plat;
      ImageView ivVideoPlat = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlat == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even if later children are also missing.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_ranking_name;
      TextView tvRankingName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingName == null) {
        break missingId;
      }

      id = R.id.tv_works_name;
      TextView tvWorksName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorksName == null) {
        break missingId;
      }

      id = R.id.view_switcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Reached only when all twelve child lookups have succeeded.
      return new ViewCenterShowPlayBinding((ConstraintLayout) rootView, centerShowVideoPlayView,
          civAvatar, imageGrass, imageView2, imageView4, ivAvatarBg, ivVideoPlat, linearLayout,
          relativeLayout, tvLikeCount, tvRankingName, tvWorksName, viewSwitcher);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if both
    // iv_avatar_bg and tv_like_count are absent, the lookups stop at iv_avatar_bg, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
