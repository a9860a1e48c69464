/*
 * Inflates or wraps the item_clazz_work layout and holds its six descendant views, found by id, as
 * final fields next to the LinearLayout root. Both inflate overloads end in bind, which fills the
 * fields in a fixed order and builds the instance only once every view has been found. The first
 * absent id stops bind with a NullPointerException naming that id.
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

public final class ItemClazzWorkBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to LinearLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAverageScore;

  @NonNull
  public final TextView tvGroupTime;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWorkName;

  @NonNull
  public final View viewLine;

  private ItemClazzWorkBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAverageScore,
      @NonNull TextView tvGroupTime, @NonNull TextView tvPublishTime, @NonNull TextView tvTime,
      @NonNull TextView tvWorkName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvAverageScore = tvAverageScore;
    this.tvGroupTime = tvGroupTime;
    this.tvPublishTime = tvPublishTime;
    this.tvTime = tvTime;
    this.tvWorkName = tvWorkName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClazzWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's LayoutParams are not derived from its layout_ attributes, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClazzWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is requested, so the returned view is the item root
    // that bind casts, not the parent.
    View root = inflater.inflate(R.layout.item_clazz_work, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClazzWorkBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Each failed lookup leaves id set to that view's id before breaking, and the code after the
    // block reads it.
    missingId: {
      id = R.id.tv_average_score;
      TextView tvAverageScore = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageScore == null) {
        break missingId;
      }

      id = R.id.tv_group_time;
      TextView tvGroupTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTime == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_work_name;
      TextView tvWorkName = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast happens only here, after all six lookups. A missing view is therefore reported
      // before a root of the wrong type would be.
      return new ItemClazzWorkBinding((LinearLayout) rootView, tvAverageScore, tvGroupTime,
          tvPublishTime, tvTime, tvWorkName, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
