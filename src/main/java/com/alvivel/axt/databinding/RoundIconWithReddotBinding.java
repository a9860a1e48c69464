/*
 * Binds the round_icon_with_reddot layout, exposing a red-dot ImageView and a circular icon from
 * the CircleImageView library under a LinearLayout root. Both inflate overloads end in bind, which
 * needs both children present and otherwise throws an exception naming the first missing one.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RoundIconWithReddotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final CircleImageView roundIcon;

  private RoundIconWithReddotBinding(@NonNull LinearLayout rootView, @NonNull ImageView redDot,
      @NonNull CircleImageView roundIcon) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.roundIcon = roundIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundIconWithReddotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundIconWithReddotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; with attach false the inflater returns the layout
    // root, which bind expects.
    View root = inflater.inflate(R.layout.round_icon_with_reddot, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundIconWithReddotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // red_dot is searched first, so when both children are missing the message names red_dot,
      // and round_icon is searched only after red_dot is found.
      id = R.id.red_dot;
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.round_icon;
      // A view under round_icon that is not a CircleImageView fails the implicit cast here with
      // ClassCastException.
      CircleImageView roundIcon = ViewBindings.findChildViewById(rootView, id);
      if (roundIcon == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException for any root type other than LinearLayout.
      return new RoundIconWithReddotBinding((LinearLayout) rootView, redDot, roundIcon);
    }
    // Reached only through a break, so id is the id that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
