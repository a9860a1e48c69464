/*
 * Binds a layout whose only bound view is its FrameLayout root. bind performs no child lookups: it
 * takes the root as both rootView and unitDetailTransfer, so the two fields always refer to the
 * same object.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alvivel.axt.R;

public final class FragmentStudyPlanContentTransferBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout unitDetailTransfer;

  private FragmentStudyPlanContentTransferBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout unitDetailTransfer) {
    this.rootView = rootView;
    this.unitDetailTransfer = unitDetailTransfer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyPlanContentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyPlanContentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_study_plan_content_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyPlanContentTransferBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout unitDetailTransfer = (FrameLayout) rootView;

    return new FragmentStudyPlanContentTransferBinding((FrameLayout) rootView, unitDetailTransfer);
  }
}
