/*
 * Wraps layout_add_members, whose root LinearLayout is itself one of the exposed views, together
 * with a ViewForAddClazzMember child. inflate builds the tree and calls bind, which reuses the
 * root for llAddMembers, searches only for the one child and throws when it is absent.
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
import com.alvivel.axt.view.ViewForAddClazzMember;

public final class LayoutAddMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind assigns both from the root.
   */
  @NonNull
  public final LinearLayout llAddMembers;

  @NonNull
  public final ViewForAddClazzMember viewAddClazzMember;

  private LayoutAddMembersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddMembers,
      @NonNull ViewForAddClazzMember viewAddClazzMember) {
    this.rootView = rootView;
    this.llAddMembers = llAddMembers;
    this.viewAddClazzMember = viewAddClazzMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params, and addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddMembersBinding bind(@NonNull View rootView) {
    // Stops at the first missing child and reports its resource name.
    int id;
    missingId: {
      // The root needs no lookup, so id is not set here; a root of another type throws
      // ClassCastException before any search.
      LinearLayout llAddMembers = (LinearLayout) rootView;

      id = R.id.view_add_clazz_member;
      ViewForAddClazzMember viewAddClazzMember = ViewBindings.findChildViewById(rootView, id);
      if (viewAddClazzMember == null) {
        break missingId;
      }

      // Passing the root twice keeps getRoot and llAddMembers pointing at the same LinearLayout.
      return new LayoutAddMembersBinding((LinearLayout) rootView, llAddMembers, viewAddClazzMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
