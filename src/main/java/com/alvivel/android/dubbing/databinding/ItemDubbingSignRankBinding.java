/*
 * Inflates item_dubbing_sign_rank and finds its six child views once, keeping them in final fields
 * so list code can use them without looking them up again. Both inflate methods end in bind, which
 * either returns a binding with every field filled or throws, so a built instance never holds a
 * null view. A root that is found but is not a LinearLayout fails with ClassCastException in bind.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.library.view.AvatarView;

import com.alvivel.android.dubbing.R;

/**
 * Binds item_dubbing_sign_rank. The root must be a LinearLayout with avatar_view, iv_rank, tv_rank,
 * tv_thumb_count, tv_username, tv_work_name as descendants.
 */
public final class ItemDubbingSignRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is found by its id among rootView's descendants in bind.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvThumbCount;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvWorkName;

  /**
   * Private, so instances come only from bind, which first checks that every view exists.
   */
  private ItemDubbingSignRankBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull ImageView ivRank, @NonNull TextView tvRank, @NonNull TextView tvThumbCount,
      @NonNull TextView tvUsername, @NonNull TextView tvWorkName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivRank = ivRank;
    this.tvRank = tvRank;
    this.tvThumbCount = tvThumbCount;
    this.tvUsername = tvUsername;
    this.tvWorkName = tvWorkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDubbingSignRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDubbingSignRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. With attachToParent true, a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_dubbing_sign_rank, parent, false);
    // The view is added here rather than by the inflater, so root stays the layout's own root and
    // bind receives the LinearLayout instead of the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDubbingSignRankBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the missing view.
    int id;
    // The lookup order is avatar_view, iv_rank, tv_rank, tv_thumb_count, tv_username and
    // tv_work_name. When several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_thumb_count;
      TextView tvThumbCount = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbCount == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      TextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      // Reached only when all six views were found.
      return new ItemDubbingSignRankBinding((LinearLayout) rootView, avatarView, ivRank, tvRank,
          tvThumbCount, tvUsername, tvWorkName);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
