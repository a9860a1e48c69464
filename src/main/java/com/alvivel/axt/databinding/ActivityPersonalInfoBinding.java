/*
 * Binds the views of activity_personal_info, rooted in a ConstraintLayout, including one view that
 * is wrapped in its own LayoutLineFillBinding. bind finds eight views by id in order. The last
 * one, view_line, is looked up as a plain View and passed to LayoutLineFillBinding.bind. The
 * constructor receives that nested binding rather than the view. Any missing id ends bind with a
 * NullPointerException naming it. The inflate overloads inflate, optionally attach, and delegate
 * to bind.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.customtask.view.CustomItemView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomItemView chivAddress;

  @NonNull
  public final CustomItemView chivArea;

  @NonNull
  public final CustomItemView chivName;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvTimingPublish;

  /**
   * Holds the nested binding built from the view_line view. The view itself has no field of its
   * own in this class.
   */
  @NonNull
  public final LayoutLineFillBinding viewLine;

  private ActivityPersonalInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomItemView chivAddress, @NonNull CustomItemView chivArea,
      @NonNull CustomItemView chivName, @NonNull CircleImageView civAvatar,
      @NonNull ImageView ivRightIcon, @NonNull RelativeLayout rlAvatar,
      @NonNull TextView tvTimingPublish, @NonNull LayoutLineFillBinding viewLine) {
    this.rootView = rootView;
    this.chivAddress = chivAddress;
    this.chivArea = chivArea;
    this.chivName = chivName;
    this.civAvatar = civAvatar;
    this.ivRightIcon = ivRightIcon;
    this.rlAvatar = rlAvatar;
    this.tvTimingPublish = tvTimingPublish;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chiv_address;
      CustomItemView chivAddress = ViewBindings.findChildViewById(rootView, id);
      if (chivAddress == null) {
        break missingId;
      }

      id = R.id.chiv_area;
      CustomItemView chivArea = ViewBindings.findChildViewById(rootView, id);
      if (chivArea == null) {
        break missingId;
      }

      id = R.id.chiv_name;
      CustomItemView chivName = ViewBindings.findChildViewById(rootView, id);
      if (chivName == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tv_timing_publish;
      TextView tvTimingPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvTimingPublish == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Looked up as a plain View because the field stores a binding built from it, not the view
      // in its own type.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutLineFillBinding.bind is never passed null.
      LayoutLineFillBinding binding_viewLine = LayoutLineFillBinding.bind(viewLine);

      // The root cast comes last, after all eight lookups. A root of another type therefore shows
      // up as a ClassCastException only when every id was found.
      return new ActivityPersonalInfoBinding((ConstraintLayout) rootView, chivAddress, chivArea,
          chivName, civAvatar, ivRightIcon, rlAvatar, tvTimingPublish, binding_viewLine);
    }
    // For example, if chiv_address is absent, the message ends with
    // "com.alvivel.axt:id/chiv_address" and none of the other seven ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
