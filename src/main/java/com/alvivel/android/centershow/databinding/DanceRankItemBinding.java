/*
 * Binds the six child views of the dance_rank_item layout, which has a ConstraintLayout root:
 * author, name, like-count and rank text views, a rank image, and a CircleImageView icon. inflate
 * builds the view tree and bind resolves each child by id in a fixed order. A missing child stops
 * binding with a NullPointerException naming its id, so a returned instance has no null fields.
 */
package com.alvivel.android.centershow.databinding;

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

import com.alvivel.android.centershow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DanceRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorView;

  /**
   * Comes from the de.hdodenhof circleimageview library, not the platform.
   */
  @NonNull
  public final CircleImageView iconView;

  @NonNull
  public final TextView likeNum;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankText;

  private DanceRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorView,
      @NonNull CircleImageView iconView, @NonNull TextView likeNum, @NonNull TextView nameView,
      @NonNull ImageView rankIcon, @NonNull TextView rankText) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.iconView = iconView;
    this.likeNum = likeNum;
    this.nameView = nameView;
    this.rankIcon = rankIcon;
    this.rankText = rankText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanceRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanceRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned instead of parent. Parent only
    // provides layout params until the optional addView below.
    View root = inflater.inflate(R.layout.dance_rank_item, parent, false);
    // Passing true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanceRankItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is author_view, icon_view, like_num, name_view, rank_icon, rank_text. If
    // rank_icon is missing while the others exist, id equals R.id.rank_icon when the break fires,
    // and the message ends with that name.
    missingId: {
      id = R.id.author_view;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      // findChildViewById is generic, so its result is checked against the target type only at
      // this assignment. A view with this id that is not a CircleImageView throws
      // ClassCastException here.
      CircleImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.like_num;
      TextView likeNum = ViewBindings.findChildViewById(rootView, id);
      if (likeNum == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.rank_icon;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six children are found.
      return new DanceRankItemBinding((ConstraintLayout) rootView, authorView, iconView, likeNum,
          nameView, rankIcon, rankText);
    }
    // The readable name comes from the failed id via Resources, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
