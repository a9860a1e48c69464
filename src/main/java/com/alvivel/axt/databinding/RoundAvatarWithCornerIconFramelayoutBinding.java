/*
 * Binds the round_avatar_with_corner_icon_framelayout layout to typed fields: a corner ImageView,
 * a display TextView and a circular avatar from the CircleImageView library, all under a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind searches for the
 * three children in a fixed order and either builds the binding or throws an exception naming the
 * first child it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoundAvatarWithCornerIconFramelayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cornerIcon;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final CircleImageView roundAvatar;

  private RoundAvatarWithCornerIconFramelayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cornerIcon, @NonNull TextView displayText,
      @NonNull CircleImageView roundAvatar) {
    this.rootView = rootView;
    this.cornerIcon = cornerIcon;
    this.displayText = displayText;
    this.roundAvatar = roundAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundAvatarWithCornerIconFramelayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundAvatarWithCornerIconFramelayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attach is forced false so the returned view is the
    // layout's own root, and the optional attach happens in the next step.
    View root = inflater.inflate(R.layout.round_avatar_with_corner_icon_framelayout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundAvatarWithCornerIconFramelayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss: if display_text is absent, id equals R.id.display_text at
    // the break, round_avatar is never searched, and the message names display_text even when
    // round_avatar is missing too.
    missingId: {
      id = R.id.corner_icon;
      ImageView cornerIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerIcon == null) {
        break missingId;
      }

      id = R.id.display_text;
      TextView displayText = ViewBindings.findChildViewById(rootView, id);
      if (displayText == null) {
        break missingId;
      }

      id = R.id.round_avatar;
      // The result of findChildViewById is cast to the declared type, so a view under this id that
      // is not a CircleImageView throws ClassCastException at this assignment.
      CircleImageView roundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roundAvatar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a LinearLayout.
      return new RoundAvatarWithCornerIconFramelayoutBinding((LinearLayout) rootView, cornerIcon,
          displayText, roundAvatar);
    }
    // Only a break reaches here, so id names the child whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
