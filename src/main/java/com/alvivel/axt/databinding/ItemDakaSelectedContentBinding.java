/*
 * Holds typed references to the views of the item_daka_selected_content layout so callers can
 * reach them without looking each one up again. Both inflate overloads inflate the layout and pass
 * its root to bind, which looks up each child id in a fixed order and builds the instance. A
 * missing child stops binding with a NullPointerException that names the id. The root layout
 * itself is also exposed as clDakaAudio.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemDakaSelectedContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind passes the root, cast to ConstraintLayout, for both arguments,
   * so no child with this id is looked up.
   */
  @NonNull
  public final ConstraintLayout clDakaAudio;

  @NonNull
  public final ConstraintLayout clStudyPlanTask;

  @NonNull
  public final CardView cvVideoCover;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDakaContentItem;

  @NonNull
  public final TextView tvItemInfo;

  @NonNull
  public final TextView tvItemName;

  private ItemDakaSelectedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDakaAudio, @NonNull ConstraintLayout clStudyPlanTask,
      @NonNull CardView cvVideoCover, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull TextView tvDakaContentItem, @NonNull TextView tvItemInfo,
      @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.clDakaAudio = clDakaAudio;
    this.clStudyPlanTask = clStudyPlanTask;
    this.cvVideoCover = cvVideoCover;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvDakaContentItem = tvDakaContentItem;
    this.tvItemInfo = tvItemInfo;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDakaSelectedContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the item's root layout attributes get no container to resolve
    // against and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDakaSelectedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the parent only supplies layout params; attaching is
    // done by addView below. Passing attachToParent as true with a null parent reaches addView on
    // null.
    View root = inflater.inflate(R.layout.item_daka_selected_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDakaSelectedContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-id error.
      ConstraintLayout cl_daka_audio = (ConstraintLayout) rootView;

      // id is assigned before each lookup so that after a break it still holds the id that was not
      // found, which is what the message below reports.
      id = R.id.cl_study_plan_task;
      ConstraintLayout clStudyPlanTask = ViewBindings.findChildViewById(rootView, id);
      if (clStudyPlanTask == null) {
        break missingId;
      }

      id = R.id.cv_video_cover;
      CardView cvVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_daka_content_item;
      TextView tvDakaContentItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDakaContentItem == null) {
        break missingId;
      }

      id = R.id.tv_item_info;
      TextView tvItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as clDakaAudio.
      return new ItemDakaSelectedContentBinding((ConstraintLayout) rootView, cl_daka_audio,
          clStudyPlanTask, cvVideoCover, ivArrow, ivIcon, tvDakaContentItem, tvItemInfo, tvItemName
      );
    }
    // Reached only through a break. For example, if cl_study_plan_task is found but cv_video_cover
    // is not, id equals R.id.cv_video_cover and the message names that resource in its full
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
