/*
 * Typed holder for the work_author_info_view layout: a RelativeLayout root holding two TextViews,
 * a CircleImageView and an included like-button layout. The like button is exposed as a nested
 * LikeButtonBinding rather than a plain view. inflate creates the root and delegates to bind. bind
 * resolves each child by ID and throws with the resource name of the first one it cannot find.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WorkAuthorInfoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding for the included like-button layout. Its own fields give access to
   * that layout's children.
   */
  @NonNull
  public final LikeButtonBinding likeButton;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final CircleImageView userAvatar;

  @NonNull
  public final TextView userName;

  private WorkAuthorInfoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LikeButtonBinding likeButton, @NonNull TextView publishTime,
      @NonNull CircleImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.likeButton = likeButton;
    this.publishTime = publishTime;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkAuthorInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkAuthorInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand. This way bind receives the layout
    // root and not the parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.work_author_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkAuthorInfoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.like_button;
      // The include is first found as a plain View by its ID, so a missing include breaks out like
      // any other child.
      View likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }
      // The found view is wrapped by LikeButtonBinding.bind before the remaining lookups run. The
      // nested binding, not the raw view, is what the constructor stores.
      LikeButtonBinding binding_likeButton = LikeButtonBinding.bind(likeButton);

      id = R.id.publish_time;
      TextView publishTime = ViewBindings.findChildViewById(rootView, id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Built only when all four lookups succeeded. The cast requires the layout's root element to
      // be a RelativeLayout.
      return new WorkAuthorInfoViewBinding((RelativeLayout) rootView, binding_likeButton,
          publishTime, userAvatar, userName);
    }
    // The ID left in id by the failing step is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
