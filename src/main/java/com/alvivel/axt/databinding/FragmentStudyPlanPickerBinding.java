/*
 * Binds the study plan picker layout: a LinearLayout root with an Alo7RecyclerView and two
 * TextViews, tv_cancel and tv_confirm. Either inflate overload inflates the layout and calls bind,
 * which looks up the three children in a fixed order and builds the binding only when all are
 * found. A single absent child aborts the whole bind with an exception naming that child.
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
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public final class FragmentStudyPlanPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Alo7RecyclerView recyclerViewSpeedList;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private FragmentStudyPlanPickerBinding(@NonNull LinearLayout rootView,
      @NonNull Alo7RecyclerView recyclerViewSpeedList, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.recyclerViewSpeedList = recyclerViewSpeedList;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyPlanPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyPlanPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflated root take layout params from the parent without
    // being added; the add happens below only on request.
    View root = inflater.inflate(R.layout.fragment_study_plan_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyPlanPickerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in declaration order; if both tv_cancel and tv_confirm are absent, id holds
    // tv_cancel's when the break happens, so only that one is reported.
    missingId: {
      id = R.id.recycler_view_speed_list;
      Alo7RecyclerView recyclerViewSpeedList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSpeedList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentStudyPlanPickerBinding((LinearLayout) rootView, recyclerViewSpeedList,
          tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
