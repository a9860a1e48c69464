/*
 * Holds typed references to the student_avatar_item layout: a FrameLayout root with a TextView and
 * a CircleImageView child. Both inflate overloads end in bind, which looks up each child by id
 * once and builds the binding only if both are found. Otherwise it throws a NullPointerException
 * naming the missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class StudentAvatarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView stateView;

  @NonNull
  public final CircleImageView studentAvatar;

  private StudentAvatarItemBinding(@NonNull FrameLayout rootView, @NonNull TextView stateView,
      @NonNull CircleImageView studentAvatar) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.studentAvatar = studentAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudentAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudentAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for, so the parent only
    // supplies layout params; passing true would make inflate return the parent, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.student_avatar_item, parent, false);
    if (attachToParent) {
      // parent is nullable yet dereferenced here, so attachToParent true with a null parent
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudentAvatarItemBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.state_view;
      TextView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.student_avatar;
      CircleImageView studentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (studentAvatar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new StudentAvatarItemBinding((FrameLayout) rootView, stateView, studentAvatar);
    }
    // id still holds the last id assigned before the break, so a missing student_avatar is
    // reported by its own resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
