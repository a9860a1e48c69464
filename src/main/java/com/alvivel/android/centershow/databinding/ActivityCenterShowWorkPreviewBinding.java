/*
 * Binds the activity_center_show_work_preview layout, a NestedScrollView root containing a
 * CenterShowEntryTopView, a top ConstraintLayout, two change-video icons with a text label, a
 * LinearLayout and a RecyclerView. inflate creates the tree unattached, adds it to the parent when
 * asked and delegates to bind. bind looks up the seven children by id in a fixed order. It either
 * returns a binding holding all of them or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.view.CenterShowEntryTopView;

public final class ActivityCenterShowWorkPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to NestedScrollView, so another root type
   * fails with ClassCastException, after all seven lookups have succeeded.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CenterShowEntryTopView centerShowTop;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivChangeVideoIconLeft;

  @NonNull
  public final ImageView ivChangeVideoIconRight;

  @NonNull
  public final LinearLayout llOthersVideo;

  /**
   * Typed as a plain RecyclerView, while the entry binding types its field of the same name as
   * Alo7RecyclerView; each binding looks up R.id.rv_center_show_list in its own layout.
   */
  @NonNull
  public final RecyclerView rvCenterShowList;

  @NonNull
  public final TextView tvChangeVideo;

  private ActivityCenterShowWorkPreviewBinding(@NonNull NestedScrollView rootView,
      @NonNull CenterShowEntryTopView centerShowTop, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivChangeVideoIconLeft, @NonNull ImageView ivChangeVideoIconRight,
      @NonNull LinearLayout llOthersVideo, @NonNull RecyclerView rvCenterShowList,
      @NonNull TextView tvChangeVideo) {
    this.rootView = rootView;
    this.centerShowTop = centerShowTop;
    this.clTop = clTop;
    this.ivChangeVideoIconLeft = ivChangeVideoIconLeft;
    this.ivChangeVideoIconRight = ivChangeVideoIconRight;
    this.llOthersVideo = llOthersVideo;
    this.rvCenterShowList = rvCenterShowList;
    this.tvChangeVideo = tvChangeVideo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterShowWorkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterShowWorkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_show_work_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterShowWorkPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried. For example, if center_show_top and cl_top exist but
    // iv_change_video_icon_left does not, the message names iv_change_video_icon_left, and the
    // right icon is never searched.
    missingId: {
      id = R.id.center_show_top;
      CenterShowEntryTopView centerShowTop = ViewBindings.findChildViewById(rootView, id);
      if (centerShowTop == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_change_video_icon_left;
      ImageView ivChangeVideoIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeVideoIconLeft == null) {
        break missingId;
      }

      id = R.id.iv_change_video_icon_right;
      ImageView ivChangeVideoIconRight = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeVideoIconRight == null) {
        break missingId;
      }

      id = R.id.ll_others_video;
      LinearLayout llOthersVideo = ViewBindings.findChildViewById(rootView, id);
      if (llOthersVideo == null) {
        break missingId;
      }

      id = R.id.rv_center_show_list;
      RecyclerView rvCenterShowList = ViewBindings.findChildViewById(rootView, id);
      if (rvCenterShowList == null) {
        break missingId;
      }

      id = R.id.tv_change_video;
      TextView tvChangeVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeVideo == null) {
        break missingId;
      }

      return new ActivityCenterShowWorkPreviewBinding((NestedScrollView) rootView, centerShowTop,
          clTop, ivChangeVideoIconLeft, ivChangeVideoIconRight, llOthersVideo, rvCenterShowList,
          tvChangeVideo);
    }
    // Reached only after a break, so Resources is consulted only on failure; getResourceName
    // formats the id as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
