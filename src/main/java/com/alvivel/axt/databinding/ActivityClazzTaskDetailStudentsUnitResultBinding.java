/*
 * Binds the three required children of the activity_clazz_task_detail_students_unit_result layout,
 * two TextViews and a VisaIconView, beneath a FrameLayout root. inflate builds the hierarchy and
 * delegates to bind. bind looks up the children in order and either builds the binding or throws
 * naming the first missing ID.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.VisaIconView;

public final class ActivityClazzTaskDetailStudentsUnitResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView packageGroupName;

  @NonNull
  public final VisaIconView typeIcon;

  @NonNull
  public final TextView unitName;

  /**
   * Private; bind is the only caller and supplies only non-null views.
   */
  private ActivityClazzTaskDetailStudentsUnitResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView packageGroupName, @NonNull VisaIconView typeIcon,
      @NonNull TextView unitName) {
    this.rootView = rootView;
    this.packageGroupName = packageGroupName;
    this.typeIcon = typeIcon;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzTaskDetailStudentsUnitResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container-specific
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzTaskDetailStudentsUnitResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape LayoutParams here. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_clazz_task_detail_students_unit_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClazzTaskDetailStudentsUnitResultBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it pointing at the missing view.
    int id;
    missingId: {
      id = R.id.package_group_name;
      TextView packageGroupName = ViewBindings.findChildViewById(rootView, id);
      if (packageGroupName == null) {
        break missingId;
      }

      id = R.id.type_icon;
      // The lookup is generic and the result is assigned as VisaIconView, so a view with this ID
      // of another type fails with ClassCastException rather than breaking out.
      VisaIconView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root is not a FrameLayout.
      return new ActivityClazzTaskDetailStudentsUnitResultBinding((FrameLayout) rootView,
          packageGroupName, typeIcon, unitName);
    }
    // Example: if only unit_name is missing, the first two lookups succeed, id equals
    // R.id.unit_name, and its package:id/unit_name name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
