/*
 * Wraps the plan_task_left_title_header layout, whose root is a single TextView, so headerName and
 * getRoot both refer to that one view. inflate builds the view and passes it to bind, which only
 * checks and casts it.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class PlanTaskLeftTitleHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerName;

  private PlanTaskLeftTitleHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView headerName) {
    this.rootView = rootView;
    this.headerName = headerName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanTaskLeftTitleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanTaskLeftTitleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_task_left_title_header, parent, false);
    // Throws if attachToParent is true and parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanTaskLeftTitleHeaderBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only null guard; it throws with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the root is not a TextView.
    TextView headerName = (TextView) rootView;

    return new PlanTaskLeftTitleHeaderBinding((TextView) rootView, headerName);
  }
}
