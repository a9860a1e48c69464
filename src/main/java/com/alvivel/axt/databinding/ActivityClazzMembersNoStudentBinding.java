/*
 * Binds the activity_clazz_members_no_student layout, which exposes only its LinearLayout root and
 * no child views.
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

public final class ActivityClazzMembersNoStudentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityClazzMembersNoStudentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClazzMembersNoStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClazzMembersNoStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clazz_members_no_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to look up, bind cannot fail on a missing ID; it only checks the root and
   * casts it.
   */
  @NonNull
  public static ActivityClazzMembersNoStudentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is caught here with the message
    // "rootView" instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new ActivityClazzMembersNoStudentBinding((LinearLayout) rootView);
  }
}
