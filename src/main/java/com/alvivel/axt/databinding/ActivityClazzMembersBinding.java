/*
 * Binds the activity_clazz_members layout: a RelativeLayout root with one required child,
 * clazz_member_header, a HeaderListView. bind looks that child up, reuses the root itself as
 * rlClazzMembers, and throws a NullPointerException naming clazz_member_header if that child is
 * absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.custom.HeaderListView;

public final class ActivityClazzMembersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeaderListView clazzMemberHeader;

  @NonNull
  public final RelativeLayout rlClazzMembers;

  private ActivityClazzMembersBinding(@NonNull RelativeLayout rootView,
      @NonNull HeaderListView clazzMemberHeader, @NonNull RelativeLayout rlClazzMembers) {
    this.rootView = rootView;
    this.clazzMemberHeader = clazzMemberHeader;
    this.rlClazzMembers = rlClazzMembers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root, which bind needs; attaching is left to
    // addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_clazz_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClazzMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clazz_member_header;
      HeaderListView clazzMemberHeader = ViewBindings.findChildViewById(rootView, id);
      if (clazzMemberHeader == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so rlClazzMembers and getRoot return the same
      // object and only one lookup can fail.
      RelativeLayout rlClazzMembers = (RelativeLayout) rootView;

      return new ActivityClazzMembersBinding((RelativeLayout) rootView, clazzMemberHeader,
          rlClazzMembers);
    }
    // Only clazz_member_header can reach this line, since it is the sole lookup that breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
