/*
 * Binds the view_alo7_avatar layout, whose views are inflated straight into a container supplied
 * by the caller rather than under a root of their own. For that reason, the only inflate overload
 * takes a required parent and returns a holder whose root is that parent. bind then looks for the
 * image and the animation view below it.
 */
package com.alvivel.android.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.alvivel.android.library.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewAlo7AvatarBinding implements ViewBinding {
  /**
   * This is a plain View because it is whatever container the caller passes in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LottieAnimationView avatarDecoration;

  private ViewAlo7AvatarBinding(@NonNull View rootView, @NonNull CircleImageView avatar,
      @NonNull LottieAnimationView avatarDecoration) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarDecoration = avatarDecoration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlo7AvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. That is why there is no
    // attach flag and no separate addView.
    inflater.inflate(R.layout.view_alo7_avatar, parent);
    // bind receives the parent itself, not the inflate result, so getRoot returns the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static ViewAlo7AvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_decoration;
      LottieAnimationView avatarDecoration = ViewBindings.findChildViewById(rootView, id);
      if (avatarDecoration == null) {
        break missingId;
      }

      // No cast is needed here, since the root is kept as a View.
      return new ViewAlo7AvatarBinding(rootView, avatar, avatarDecoration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
