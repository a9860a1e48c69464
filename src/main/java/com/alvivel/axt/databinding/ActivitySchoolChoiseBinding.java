/*
 * Wraps a layout whose root LinearLayout is also its only bound view. bind therefore does no child
 * lookups and never reports a missing id. inflate builds R.layout.activity_school_choise and hands
 * it to bind.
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

public final class ActivitySchoolChoiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSchoolChoice;

  private ActivitySchoolChoiseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSchoolChoice) {
    this.rootView = rootView;
    this.llSchoolChoice = llSchoolChoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchoolChoiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchoolChoiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_school_choise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchoolChoiseBinding bind(@NonNull View rootView) {
    // This explicit check exists because there is no child lookup here to surface a null root. A
    // null root is rejected with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llSchoolChoice and rootView are the same object, so both fields point at the root
    // LinearLayout.
    LinearLayout llSchoolChoice = (LinearLayout) rootView;

    return new ActivitySchoolChoiseBinding((LinearLayout) rootView, llSchoolChoice);
  }
}
