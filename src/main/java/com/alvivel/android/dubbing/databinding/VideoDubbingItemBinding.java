/*
 * Typed holder for the views of the video_dubbing_item layout: a RelativeLayout root plus eight
 * required child views kept in public final fields. Both inflate overloads inflate the layout and
 * pass its root to bind. bind finds each child by ID and calls the private constructor only once
 * every child has been found. Callers use one of the three static factories and then read the
 * fields directly.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

public final class VideoDubbingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flItemCover;

  @NonNull
  public final View itemDivider;

  @NonNull
  public final ImageView ivForSale;

  @NonNull
  public final ImageView ivItemCover;

  @NonNull
  public final ImageView ivWorkFlag;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View viewMask;

  private VideoDubbingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flItemCover, @NonNull View itemDivider, @NonNull ImageView ivForSale,
      @NonNull ImageView ivItemCover, @NonNull ImageView ivWorkFlag, @NonNull TextView tvItemCount,
      @NonNull TextView tvItemName, @NonNull View viewMask) {
    this.rootView = rootView;
    this.flItemCover = flItemCover;
    this.itemDivider = itemDivider;
    this.ivForSale = ivForSale;
    this.ivItemCover = ivItemCover;
    this.ivWorkFlag = ivWorkFlag;
    this.tvItemCount = tvItemCount;
    this.tvItemName = tvItemName;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDubbingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDubbingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // params, and the call returns the layout root itself rather than the parent. Attaching is
    // done separately by addView, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.video_dubbing_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDubbingItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id naming exactly the
    // child that was missing. Lookups run in field order and stop at the first miss; later
    // children are not checked.
    missingId: {
      id = R.id.fl_item_cover;
      FrameLayout flItemCover = ViewBindings.findChildViewById(rootView, id);
      if (flItemCover == null) {
        break missingId;
      }

      id = R.id.item_divider;
      View itemDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDivider == null) {
        break missingId;
      }

      id = R.id.iv_for_sale;
      ImageView ivForSale = ViewBindings.findChildViewById(rootView, id);
      if (ivForSale == null) {
        break missingId;
      }

      id = R.id.iv_item_cover;
      ImageView ivItemCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCover == null) {
        break missingId;
      }

      id = R.id.iv_work_flag;
      ImageView ivWorkFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkFlag == null) {
        break missingId;
      }

      id = R.id.tv_item_count;
      TextView tvItemCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCount == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout; any other root type throws ClassCastException here.
      return new VideoDubbingItemBinding((RelativeLayout) rootView, flItemCover, itemDivider,
          ivForSale, ivItemCover, ivWorkFlag, tvItemCount, tvItemName, viewMask);
    }
    // Only reached through a break. The numeric ID becomes its full resource name, in the
    // package:id/entry form, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
