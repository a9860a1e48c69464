/*
 * Binds the item_course layout: a RelativeLayout root with a CornerImageView and two TextViews,
 * reachable as fields. inflate creates the root detached, attaches it only on request, and passes
 * it to bind. bind finds the three views by id in order and throws a NullPointerException naming
 * the first missing one.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.CornerImageView;

public final class ItemCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CornerImageView, so bind's generic lookup casts to this type on assignment.
   */
  @NonNull
  public final CornerImageView ivCover;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvNoPermission;

  private ItemCourseBinding(@NonNull RelativeLayout rootView, @NonNull CornerImageView ivCover,
      @NonNull TextView tvCourseName, @NonNull TextView tvNoPermission) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCourseName = tvCourseName;
    this.tvNoPermission = tvNoPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the item root as the return value, which bind needs. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_course, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // There are three lookups. With iv_cover present and tv_course_name absent, id ends as
    // R.id.tv_course_name and tv_no_permission is never searched.
    missingId: {
      id = R.id.iv_cover;
      CornerImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_no_permission;
      TextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      return new ItemCourseBinding((RelativeLayout) rootView, ivCover, tvCourseName, tvNoPermission
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
