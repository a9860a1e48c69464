/*
 * Gives typed access to the views of the activity_complete_user_info layout. inflate builds the
 * tree and passes its root to bind. bind casts the root first, then finds each required child by
 * id and throws on the first missing one. Otherwise it passes everything to the private
 * constructor.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.RightGrayArrowLinearLayout;
import com.alvivel.axt.view.text.ViewDisplayInfoClickable;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCompleteUserInfoBinding implements ViewBinding {
  /**
   * Same object as llCompleteUserInfo, as both are the root passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCompleteUserInfo;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final RightGrayArrowLinearLayout userAvatarLayout;

  @NonNull
  public final ViewDisplayInfoClickable userName;

  /**
   * Only bind calls this, so no field is null when an instance exists.
   */
  private ActivityCompleteUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCompleteUserInfo, @NonNull CircleImageView userAvatar,
      @NonNull RightGrayArrowLinearLayout userAvatarLayout,
      @NonNull ViewDisplayInfoClickable userName) {
    this.rootView = rootView;
    this.llCompleteUserInfo = llCompleteUserInfo;
    this.userAvatar = userAvatar;
    this.userAvatarLayout = userAvatarLayout;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent; attaching is done by
    // hand just after. Passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_complete_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteUserInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    LinearLayout llCompleteUserInfo = (LinearLayout) rootView;
    // Because the cast above runs before any lookup, a root of the wrong type fails with
    // ClassCastException even when child views are also missing.
    int id;
    missingId: {
      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_avatar_layout;
      RightGrayArrowLinearLayout userAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLayout == null) {
        break missingId;
      }

      id = R.id.user_name;
      ViewDisplayInfoClickable userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new ActivityCompleteUserInfoBinding((LinearLayout) rootView, llCompleteUserInfo,
          userAvatar, userAvatarLayout, userName);
    }
    // The message gets the full resource name, for example "com.alvivel.axt:id/user_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
