/*
 * Gives typed access to the assign_home_work_unitgroup_view layout, a LinearLayout holding a plain
 * line view and the unit group name text. Both inflate overloads go through bind, which requires
 * both children and throws naming the first missing id.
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

public final class AssignHomeWorkUnitgroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so bind accepts whatever view type carries this id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView unitGroupName;

  private AssignHomeWorkUnitgroupViewBinding(@NonNull LinearLayout rootView, @NonNull View line,
      @NonNull TextView unitGroupName) {
    this.rootView = rootView;
    this.line = line;
    this.unitGroupName = unitGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignHomeWorkUnitgroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignHomeWorkUnitgroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build fitting layout parameters; false leaves
    // attaching to the addView call.
    View root = inflater.inflate(R.layout.assign_home_work_unitgroup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignHomeWorkUnitgroupViewBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    // If line is missing, id still holds R.id.line at the break, so the message names line and
    // unit_group_name is never looked up.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.unit_group_name;
      TextView unitGroupName = ViewBindings.findChildViewById(rootView, id);
      if (unitGroupName == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new AssignHomeWorkUnitgroupViewBinding((LinearLayout) rootView, line, unitGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
