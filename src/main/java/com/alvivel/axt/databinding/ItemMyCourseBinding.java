/*
 * Holds typed references to the five named child views of the item_my_course layout, all under a
 * LinearLayout root, so callers can use them without repeated lookups. Both inflate overloads
 * funnel into bind. bind resolves every child by id once and builds the final holder, or throws
 * naming the first id it could not find. The one-argument inflate produces a detached row, and the
 * three-argument form can attach it to a parent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ItemMyCourseBinding implements ViewBinding {
  /**
   * The layout's own top view, returned by getRoot. It is private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout llJoin;
  @NonNull
  public final TextView tvCount;
  @NonNull
  public final TextView tvCourseName;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvNo;

  private ItemMyCourseBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llJoin,
      @NonNull TextView tvCount, @NonNull TextView tvCourseName, @NonNull TextView tvDate,
      @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.llJoin = llJoin;
    this.tvCount = tvCount;
    this.tvCourseName = tvCourseName;
    this.tvDate = tvDate;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root view rather than the
    // parent, which is what bind needs. When a parent is given, it is still used to build layout
    // params.
    View root = inflater.inflate(R.layout.item_my_course, parent, false);
    // When attaching, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_join;
      LinearLayout llJoin = ViewBindings.findChildViewById(rootView, id);
      if (llJoin == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemMyCourseBinding((LinearLayout) rootView, llJoin, tvCount, tvCourseName,
          tvDate, tvNo);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // tv_count is absent, the message names tv_count rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
