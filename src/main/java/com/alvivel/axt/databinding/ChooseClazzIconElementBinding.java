/*
 * Binds the choose_clazz_icon_element layout: a LinearLayout root holding a corner icon and a
 * round avatar drawn by CircleImageView. The inflate overloads create the layout and hand it to
 * bind. bind needs both children and otherwise throws, naming the first missing id.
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

public final class ChooseClazzIconElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cornerIcon;

  /**
   * Typed as CircleImageView, so the child with round_avatar must be of that class for the
   * assignment from the lookup to succeed.
   */
  @NonNull
  public final CircleImageView roundAvatar;

  private ChooseClazzIconElementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cornerIcon, @NonNull CircleImageView roundAvatar) {
    this.rootView = rootView;
    this.cornerIcon = cornerIcon;
    this.roundAvatar = roundAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseClazzIconElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseClazzIconElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here; attaching waits for addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.choose_clazz_icon_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseClazzIconElementBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // corner_icon is checked before round_avatar, so a layout missing both reports corner_icon.
    missingId: {
      id = R.id.corner_icon;
      ImageView cornerIcon = ViewBindings.findChildViewById(rootView, id);
      if (cornerIcon == null) {
        break missingId;
      }

      id = R.id.round_avatar;
      CircleImageView roundAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roundAvatar == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ChooseClazzIconElementBinding((LinearLayout) rootView, cornerIcon, roundAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
