/*
 * Binds the item_course_group layout, a RelativeLayout root holding an ImageView and a TextView,
 * to typed fields. inflate yields a detached root, attaches it only on request, and delegates to
 * bind. bind looks up both views by id and throws a NullPointerException naming the first missing
 * one.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemCourseGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final TextView tvCourseGroup;

  private ItemCourseGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView expandIcon,
      @NonNull TextView tvCourseGroup) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.tvCourseGroup = tvCourseGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived LayoutParams and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached at inflation, so the item root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_course_group, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // If expand_icon is found but tv_course_group is not, id is R.id.tv_course_group when the
    // block is left.
    missingId: {
      id = R.id.expand_icon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.tv_course_group;
      TextView tvCourseGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseGroup == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after both lookups succeed.
      return new ItemCourseGroupBinding((RelativeLayout) rootView, expandIcon, tvCourseGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
