/*
 * Binds the item_course_resource layout: its RelativeLayout root, an AppCompatImageView and a
 * TextView become final fields. Both inflate overloads go through bind. bind resolves iv_cover,
 * then tv_course_name, and builds the binding only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemCourseResourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatImageView, so a view with this id of another type fails bind with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final TextView tvCourseName;

  private ItemCourseResourceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull TextView tvCourseName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCourseName = tvCourseName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseResourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root stays detached and gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the item's own root view rather than the parent.
    View root = inflater.inflate(R.layout.item_course_resource, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseResourceBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // id tracks the lookup in progress, and the throw after the block reads it.
    missingId: {
      id = R.id.iv_cover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      return new ItemCourseResourceBinding((RelativeLayout) rootView, ivCover, tvCourseName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
