/*
 * Wraps the view_for_package_list_in_teacher_homework layout, whose root is also its only bound
 * view. inflate creates the root and passes it to bind. bind does no child lookups, so it cannot
 * fail on a missing ID, only on a null root or one that is not a LinearLayout.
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

public final class ViewForPackageListInTeacherHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind takes the root itself as this view rather than searching
   * for it.
   */
  @NonNull
  public final LinearLayout packageListInBatchMark;

  private ViewForPackageListInTeacherHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout packageListInBatchMark) {
    this.rootView = rootView;
    this.packageListInBatchMark = packageListInBatchMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForPackageListInTeacherHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForPackageListInTeacherHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a true attachToParent needs a non-null parent for
    // the addView call.
    View root = inflater.inflate(R.layout.view_for_package_list_in_teacher_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForPackageListInTeacherHomeworkBinding bind(@NonNull View rootView) {
    // Explicit check, because no child lookup runs that would otherwise fail first; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout packageListInBatchMark = (LinearLayout) rootView;

    return new ViewForPackageListInTeacherHomeworkBinding((LinearLayout) rootView,
        packageListInBatchMark);
  }
}
