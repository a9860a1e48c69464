/*
 * Binds the activity_clazz_member_student_item layout: a LinearLayout root holding select_status,
 * user_icon and user_name. bind finds the three children by ID in that order, and the first
 * missing one stops the search and raises a NullPointerException carrying its resource name. When
 * all three are found they go to the private constructor. inflate reaches the same result from a
 * LayoutInflater and can add the root to a parent.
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

public final class ActivityClazzMemberStudentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView selectStatus;

  @NonNull
  public final CircleImageView userIcon;

  @NonNull
  public final TextView userName;

  private ActivityClazzMemberStudentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selectStatus, @NonNull CircleImageView userIcon,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.selectStatus = selectStatus;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzMemberStudentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without layout params from a container; the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzMemberStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout's root instead of parent, while parent, if given,
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_clazz_member_student_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClazzMemberStudentItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_status;
      ImageView selectStatus = ViewBindings.findChildViewById(rootView, id);
      if (selectStatus == null) {
        break missingId;
      }

      id = R.id.user_icon;
      // The lookup is generic, so if the layout declares another class for this ID, the assignment
      // throws ClassCastException rather than returning null.
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityClazzMemberStudentItemBinding((LinearLayout) rootView, selectStatus,
          userIcon, userName);
    }
    // getResourceName turns the ID kept in id into a readable name for the message, here one of
    // select_status, user_icon or user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
