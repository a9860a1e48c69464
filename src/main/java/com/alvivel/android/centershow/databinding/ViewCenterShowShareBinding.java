/*
 * Gives typed final fields for the seven child views of the view_center_show_share layout, whose
 * root is a FrameLayout. The inflate overloads build the tree and delegate to bind, the only
 * caller of the private constructor. bind resolves each child once, in field order, and constructs
 * the object only when every child is present, otherwise throwing.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewCenterShowShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView shareAvatar;

  @NonNull
  public final ImageView shareBg;

  @NonNull
  public final CircleImageView shareCode;

  @NonNull
  public final RelativeLayout shareContainer;

  @NonNull
  public final TextView shareExtra;

  @NonNull
  public final TextView shareName;

  @NonNull
  public final TextView shareTitle;

  /**
   * Private, so every instance comes from bind with all seven children already checked.
   */
  private ViewCenterShowShareBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView shareAvatar, @NonNull ImageView shareBg,
      @NonNull CircleImageView shareCode, @NonNull RelativeLayout shareContainer,
      @NonNull TextView shareExtra, @NonNull TextView shareName, @NonNull TextView shareTitle) {
    this.rootView = rootView;
    this.shareAvatar = shareAvatar;
    this.shareBg = shareBg;
    this.shareCode = shareCode;
    this.shareContainer = shareContainer;
    this.shareExtra = shareExtra;
    this.shareName = shareName;
    this.shareTitle = shareTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCenterShowShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no layout params; the caller
    // places getRoot() in a container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCenterShowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built for it; inflating with attach true would
    // return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.view_center_show_share, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCenterShowShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // A break from this block skips the constructor call; id then still holds the id whose lookup
    // returned null.
    missingId: {
      id = R.id.share_avatar;
      // shareAvatar and shareCode are both CircleImageView; the result is cast to the declared
      // type on assignment, so another view class under either id throws ClassCastException rather
      // than breaking out.
      CircleImageView shareAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareAvatar == null) {
        break missingId;
      }

      id = R.id.share_bg;
      ImageView shareBg = ViewBindings.findChildViewById(rootView, id);
      if (shareBg == null) {
        break missingId;
      }

      id = R.id.share_code;
      CircleImageView shareCode = ViewBindings.findChildViewById(rootView, id);
      if (shareCode == null) {
        break missingId;
      }

      id = R.id.share_container;
      RelativeLayout shareContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareContainer == null) {
        break missingId;
      }

      id = R.id.share_extra;
      TextView shareExtra = ViewBindings.findChildViewById(rootView, id);
      if (shareExtra == null) {
        break missingId;
      }

      id = R.id.share_name;
      TextView shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      return new ViewCenterShowShareBinding((FrameLayout) rootView, shareAvatar, shareBg,
          shareCode, shareContainer, shareExtra, shareName, shareTitle);
    }
    // Converts the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
