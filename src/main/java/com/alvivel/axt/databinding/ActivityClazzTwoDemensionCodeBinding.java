/*
 * Gives typed access to the views of the activity_clazz_two_demension_code layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each required child by
 * id, stops at the first one it cannot find, and hands all of them to the private constructor. The
 * resulting object holds only final references, so it stays tied to the one tree it was bound to.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityClazzTwoDemensionCodeBinding implements ViewBinding {
  /**
   * Same object as rlClazzTwoDimensionCode, because bind takes both from the one root view;
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clazzAvatarInCode;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView ivTwoDimensionCode;

  @NonNull
  public final RelativeLayout rlClazzTwoDimensionCode;

  @NonNull
  public final CircleImageView roundAvatar;

  @NonNull
  public final TextView tvClazzId;

  @NonNull
  public final TextView tvClazzName;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * Private, so bind is the only way to get an instance: every child field has passed its null
   * check, and the two root fields are the cast root.
   */
  private ActivityClazzTwoDemensionCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clazzAvatarInCode, @NonNull LinearLayout contentLayout,
      @NonNull ImageView ivTwoDimensionCode, @NonNull RelativeLayout rlClazzTwoDimensionCode,
      @NonNull CircleImageView roundAvatar, @NonNull TextView tvClazzId,
      @NonNull TextView tvClazzName, @NonNull TextView tvSchoolName) {
    this.rootView = rootView;
    this.clazzAvatarInCode = clazzAvatarInCode;
    this.contentLayout = contentLayout;
    this.ivTwoDimensionCode = ivTwoDimensionCode;
    this.rlClazzTwoDimensionCode = rlClazzTwoDimensionCode;
    this.roundAvatar = roundAvatar;
    this.tvClazzId = tvClazzId;
    this.tvClazzName = tvClazzName;
    this.tvSchoolName = tvSchoolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzTwoDemensionCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied until a caller adds it somewhere with params of its
    // own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzTwoDemensionCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true. Attaching inside
    // inflate would make it return the parent rather than the layout's root, and bind needs the
    // root. The parent still supplies layout params. If attachToParent is true and parent is null,
    // addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_clazz_two_demension_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClazzTwoDemensionCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.clazz_avatar_in_code;
      ImageView clazzAvatarInCode = ViewBindings.findChildViewById(rootView, id);
      if (clazzAvatarInCode == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_two_dimension_code;
      ImageView ivTwoDimensionCode = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoDimensionCode == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, because findChildViewById searches only below
      // the root. A root that is not a RelativeLayout throws ClassCastException at this point.
      // That happens only after the first three views were found, since a missing one breaks out
      // earlier.
      RelativeLayout rlClazzTwoDimensionCode = (RelativeLayout) rootView;

      id = R.id.round_avatar;
      CircleImageView roundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roundAvatar == null) {
        break missingId;
      }

      id = R.id.tv_clazz_id;
      TextView tvClazzId = ViewBindings.findChildViewById(rootView, id);
      if (tvClazzId == null) {
        break missingId;
      }

      id = R.id.tv_clazz_name;
      TextView tvClazzName = ViewBindings.findChildViewById(rootView, id);
      if (tvClazzName == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = ViewBindings.findChildViewById(rootView, id);
      if (tvSchoolName == null) {
        break missingId;
      }

      // The second cast yields the same object as rlClazzTwoDimensionCode, so getRoot and that
      // field always agree.
      return new ActivityClazzTwoDemensionCodeBinding((RelativeLayout) rootView, clazzAvatarInCode,
          contentLayout, ivTwoDimensionCode, rlClazzTwoDimensionCode, roundAvatar, tvClazzId,
          tvClazzName, tvSchoolName);
    }
    // Only the first missing view is reported, for example "Missing required view with ID:
    // com.alvivel.axt:id/round_avatar". Ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
