/*
 * Binds the select_student_view layout: a GridView of class members, a bottom View and a container
 * LinearLayout, all under a LinearLayout root. inflate builds the tree and hands its root to bind.
 * bind looks up the three children in order, bottom_layout, then clazz_members_grid, then
 * container_layout, and throws an exception naming the first one it misses.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class SelectStudentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so bind accepts any view type under bottom_layout, while the other two fields
   * need a GridView and a LinearLayout.
   */
  @NonNull
  public final View bottomLayout;

  @NonNull
  public final GridView clazzMembersGrid;

  @NonNull
  public final LinearLayout containerLayout;

  private SelectStudentViewBinding(@NonNull LinearLayout rootView, @NonNull View bottomLayout,
      @NonNull GridView clazzMembersGrid, @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.clazzMembersGrid = clazzMembersGrid;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectStudentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectStudentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params while the layout root itself is returned for bind.
    View root = inflater.inflate(R.layout.select_student_view, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectStudentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.clazz_members_grid;
      // The lookup result is cast to GridView on assignment; a different view type under this id
      // throws ClassCastException rather than the missing-view exception.
      GridView clazzMembersGrid = ViewBindings.findChildViewById(rootView, id);
      if (clazzMembersGrid == null) {
        break missingId;
      }

      id = R.id.container_layout;
      // Reached only after both earlier lookups succeeded, so a failure here names
      // container_layout.
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new SelectStudentViewBinding((LinearLayout) rootView, bottomLayout, clazzMembersGrid,
          containerLayout);
    }
    // Only a break reaches here, so id is the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
