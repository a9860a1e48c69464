/*
 * Gives typed access to the four required children of the list_item_child_avatar_with_reddot
 * layout: a CircleImageView, a text view and one image each for the corner_icon and red_dot IDs.
 * inflate produces the tree and delegates to bind, which checks the children in turn and builds
 * the holder over the LinearLayout root, throwing on the first absent ID.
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

public final class ListItemChildAvatarWithReddotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cornerIcon;

  @NonNull
  public final TextView displayText;

  @NonNull
  public final ImageView redDot;

  /**
   * The lookup result is assigned to CircleImageView, so a view with this ID of another class
   * fails with ClassCastException in bind rather than being reported missing.
   */
  @NonNull
  public final CircleImageView roundIcon;

  private ListItemChildAvatarWithReddotBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cornerIcon, @NonNull TextView displayText, @NonNull ImageView redDot,
      @NonNull CircleImageView roundIcon) {
    this.rootView = rootView;
    this.cornerIcon = cornerIcon;
    this.displayText = displayText;
    this.redDot = redDot;
    this.roundIcon = roundIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChildAvatarWithReddotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChildAvatarWithReddotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; attaching happens below only when asked, and then parent must
    // not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_child_avatar_with_reddot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChildAvatarWithReddotBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    missingId: {
      // Checks run in field order; for example, if red_dot and round_icon are both absent, the
      // third check breaks and the message names red_dot.
      ImageView cornerIcon = ViewBindings.findChildViewById(rootView, R.id.corner_icon);
      if (cornerIcon == null) {
        id = R.id.corner_icon;
        break missingId;
      }

      TextView displayText = ViewBindings.findChildViewById(rootView, R.id.display_text);
      if (displayText == null) {
        id = R.id.display_text;
        break missingId;
      }

      ImageView redDot = ViewBindings.findChildViewById(rootView, R.id.red_dot);
      if (redDot == null) {
        id = R.id.red_dot;
        break missingId;
      }

      CircleImageView roundIcon = ViewBindings.findChildViewById(rootView, R.id.round_icon);
      if (roundIcon == null) {
        id = R.id.round_icon;
        break missingId;
      }

      return new ListItemChildAvatarWithReddotBinding((LinearLayout) rootView, cornerIcon,
          displayText, redDot, roundIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
