/*
 * Wraps the assign_homework_packgroup_view layout, which has no child views bound by id, so the
 * holder carries only its LinearLayout root. inflate builds the layout, and bind wraps it without
 * any child lookups.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class AssignHomeworkPackgroupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AssignHomeworkPackgroupViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignHomeworkPackgroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignHomeworkPackgroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below does it instead and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.assign_homework_packgroup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignHomeworkPackgroupViewBinding bind(@NonNull View rootView) {
    // With no children to search there is no missing-id path, so a null root is the only failure
    // checked, and it is reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast fails with ClassCastException unless the root is a LinearLayout.
    return new AssignHomeworkPackgroupViewBinding((LinearLayout) rootView);
  }
}
