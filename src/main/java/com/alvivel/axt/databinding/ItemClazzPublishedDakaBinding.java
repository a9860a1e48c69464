/*
 * Inflates or wraps the item_clazz_published_daka layout and exposes its views as typed final
 * fields. Both inflate overloads end in bind. bind casts the root to ConstraintLayout, fetches
 * nine descendant views by id, and only then calls the private constructor, so a returned instance
 * has every field set. A missing descendant ends bind with a NullPointerException naming its
 * resource id, so no field is ever left null.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemClazzPublishedDakaBinding implements ViewBinding {
  /**
   * Root of the inflated or bound hierarchy, returned by getRoot. It is the same object as clDaka.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This view is not looked up by id. bind passes the root view itself here, so clDaka and
   * getRoot() refer to one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clDaka;

  @NonNull
  public final ImageView itemRecallDakaImg;

  @NonNull
  public final ImageView ivDakaStatus;

  @NonNull
  public final LinearLayout llRecallDaka;

  @NonNull
  public final TextView tvDakaDayOfTotal;

  @NonNull
  public final TextView tvDakaStartTime;

  @NonNull
  public final TextView tvDakaTime;

  @NonNull
  public final TextView tvDakaTitle;

  @NonNull
  public final TextView tvRecallDaka;

  @NonNull
  public final View viewDaka;

  private ItemClazzPublishedDakaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDaka, @NonNull ImageView itemRecallDakaImg,
      @NonNull ImageView ivDakaStatus, @NonNull LinearLayout llRecallDaka,
      @NonNull TextView tvDakaDayOfTotal, @NonNull TextView tvDakaStartTime,
      @NonNull TextView tvDakaTime, @NonNull TextView tvDakaTitle, @NonNull TextView tvRecallDaka,
      @NonNull View viewDaka) {
    this.rootView = rootView;
    this.clDaka = clDaka;
    this.itemRecallDakaImg = itemRecallDakaImg;
    this.ivDakaStatus = ivDakaStatus;
    this.llRecallDaka = llRecallDaka;
    this.tvDakaDayOfTotal = tvDakaDayOfTotal;
    this.tvDakaStartTime = tvDakaStartTime;
    this.tvDakaTime = tvDakaTime;
    this.tvDakaTitle = tvDakaTitle;
    this.tvRecallDaka = tvRecallDaka;
    this.viewDaka = viewDaka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClazzPublishedDakaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater cannot build LayoutParams for the root from its
    // layout_ attributes, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClazzPublishedDakaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false but still passes parent, so LayoutParams come from
    // the parent while attaching stays separate. Inflating attached would return the parent rather
    // than the item root, and bind needs the item root itself.
    View root = inflater.inflate(R.layout.item_clazz_published_daka, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case requires a non-null parent. A null
      // parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClazzPublishedDakaBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;

    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the exception reports
      // only the first one in this sequence.
      id = R.id.item_recall_daka_img;
      // clDaka has no lookup of its own because it is the root view rather than one of the
      // descendants searched here.
      ImageView itemRecallDakaImg = ViewBindings.findChildViewById(rootView, id);
      if (itemRecallDakaImg == null) {
        break missingId;
      }

      id = R.id.iv_daka_status;
      ImageView ivDakaStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDakaStatus == null) {
        break missingId;
      }

      id = R.id.ll_recall_daka;
      LinearLayout llRecallDaka = ViewBindings.findChildViewById(rootView, id);
      if (llRecallDaka == null) {
        break missingId;
      }

      id = R.id.tv_daka_day_of_total;
      TextView tvDakaDayOfTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaDayOfTotal == null) {
        break missingId;
      }

      id = R.id.tv_daka_start_time;
      TextView tvDakaStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaStartTime == null) {
        break missingId;
      }

      id = R.id.tv_daka_time;
      TextView tvDakaTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaTime == null) {
        break missingId;
      }

      id = R.id.tv_daka_title;
      TextView tvDakaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaTitle == null) {
        break missingId;
      }

      id = R.id.tv_recall_daka;
      TextView tvRecallDaka = ViewBindings.findChildViewById(rootView, id);
      if (tvRecallDaka == null) {
        break missingId;
      }

      id = R.id.view_daka;
      View viewDaka = ViewBindings.findChildViewById(rootView, id);
      if (viewDaka == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once, through rootView_, as clDaka.
      return new ItemClazzPublishedDakaBinding((ConstraintLayout) rootView, rootView_,
          itemRecallDakaImg, ivDakaStatus, llRecallDaka, tvDakaDayOfTotal, tvDakaStartTime,
          tvDakaTime, tvDakaTitle, tvRecallDaka, viewDaka);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message; for example, a missing R.id.tv_daka_time gives a name ending in
    // id/tv_daka_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
