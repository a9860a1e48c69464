/*
 * Binds the activity_center_show_rank layout, whose ConstraintLayout root holds twelve required
 * children: text views, two CircleImageViews, a no-work LinearLayout, a RecyclerView and a share
 * ConstraintLayout. inflate creates the tree without attaching it, adds it to the parent when
 * asked, then calls bind. bind resolves each child by id in the same order as the fields. It
 * either builds the binding with all twelve views or throws a NullPointerException naming the
 * first id it did not find.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCenterShowRankBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind casts the passed view to
   * ConstraintLayout, so the layout root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final CircleImageView iconView;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView nameView;

  /**
   * Like every other child, the no-work views must exist in the layout whatever their visibility,
   * because bind fails on any id it cannot find.
   */
  @NonNull
  public final TextView noWorkAuthorView;

  @NonNull
  public final CircleImageView noWorkIconView;

  @NonNull
  public final LinearLayout noWorkLayout;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView recordView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView shareView;

  /**
   * A ConstraintLayout nested inside the root and separate from rootView; bind finds it under its
   * own id, checked last.
   */
  @NonNull
  public final ConstraintLayout shareWorkLayout;

  private ActivityCenterShowRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView authorView, @NonNull CircleImageView iconView, @NonNull TextView likeCount,
      @NonNull TextView nameView, @NonNull TextView noWorkAuthorView,
      @NonNull CircleImageView noWorkIconView, @NonNull LinearLayout noWorkLayout,
      @NonNull TextView rankText, @NonNull TextView recordView, @NonNull RecyclerView recyclerView,
      @NonNull TextView shareView, @NonNull ConstraintLayout shareWorkLayout) {
    this.rootView = rootView;
    this.authorView = authorView;
    this.iconView = iconView;
    this.likeCount = likeCount;
    this.nameView = nameView;
    this.noWorkAuthorView = noWorkAuthorView;
    this.noWorkIconView = noWorkIconView;
    this.noWorkLayout = noWorkLayout;
    this.rankText = rankText;
    this.recordView = recordView;
    this.recyclerView = recyclerView;
    this.shareView = shareView;
    this.shareWorkLayout = shareWorkLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument inflate with no parent and no attachment, so the root's layout params
   * are not resolved against any parent.
   */
  @NonNull
  public static ActivityCenterShowRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterShowRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are resolved against it; attaching is left
    // to the next step, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_center_show_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterShowRankBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before breaking on null, so the code after the block reads the id
    // that failed. For example, if like_count is missing while author_view and icon_view exist,
    // the exception names like_count, and the later views are never searched.
    missingId: {
      id = R.id.author_view;
      TextView authorView = ViewBindings.findChildViewById(rootView, id);
      if (authorView == null) {
        break missingId;
      }

      id = R.id.icon_view;
      CircleImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.no_work_author_view;
      TextView noWorkAuthorView = ViewBindings.findChildViewById(rootView, id);
      if (noWorkAuthorView == null) {
        break missingId;
      }

      id = R.id.no_work_icon_view;
      CircleImageView noWorkIconView = ViewBindings.findChildViewById(rootView, id);
      if (noWorkIconView == null) {
        break missingId;
      }

      id = R.id.no_work_layout;
      LinearLayout noWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (noWorkLayout == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.record_view;
      TextView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share_view;
      TextView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.share_work_layout;
      ConstraintLayout shareWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareWorkLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast of the root to
      // ConstraintLayout throws ClassCastException for any other root type.
      return new ActivityCenterShowRankBinding((ConstraintLayout) rootView, authorView, iconView,
          likeCount, nameView, noWorkAuthorView, noWorkIconView, noWorkLayout, rankText, recordView,
          recyclerView, shareView, shareWorkLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
