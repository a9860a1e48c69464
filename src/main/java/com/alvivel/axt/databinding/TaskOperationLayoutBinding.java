/*
 * Binds task_operation_layout, a LinearLayout pairing an icon image with a count text. inflate
 * builds the views and bind looks up both children, returning a binding only when both are
 * present.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class TaskOperationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView operationCount;

  @NonNull
  public final ImageView operationIcon;

  private TaskOperationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView operationCount, @NonNull ImageView operationIcon) {
    this.rootView = rootView;
    this.operationCount = operationCount;
    this.operationIcon = operationIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskOperationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskOperationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's own LinearLayout rather than parent; when
    // attachToParent is true the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.task_operation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskOperationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // operation_count is searched before operation_icon, so when both are absent the exception
    // names operation_count.
    missingId: {
      id = R.id.operation_count;
      TextView operationCount = ViewBindings.findChildViewById(rootView, id);
      if (operationCount == null) {
        break missingId;
      }

      id = R.id.operation_icon;
      ImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws a ClassCastException here even
      // though both children were found.
      return new TaskOperationLayoutBinding((LinearLayout) rootView, operationCount, operationIcon);
    }
    // The id is turned back into its resource name only on this failure path, so a successful bind
    // never reads the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
