/*
 * Inflates the activity_study_plan_clazz_detail layout, or wraps a root already built from it, and
 * binds its CoordinatorLayout root, a pull-to-refresh layout, a recycler view and a toolbar.
 * inflate produces the root view and passes it to bind. bind casts it, resolves three ids in order
 * and constructs the instance privately, or throws NullPointerException naming the first id not
 * found. clStudyPlanTaskList is the root itself.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.behavior.Alo7Toolbar;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;
import com.alvivel.axt.view.pulltorefresh.PtrClassicLayout;

public final class ActivityStudyPlanClazzDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView, set from the cast root rather than from a lookup.
   */
  @NonNull
  public final CoordinatorLayout clStudyPlanTaskList;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final Alo7Toolbar toolBar;

  private ActivityStudyPlanClazzDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clStudyPlanTaskList, @NonNull PtrClassicLayout ptrLayout,
      @NonNull Alo7RecyclerView recyclerView, @NonNull Alo7Toolbar toolBar) {
    this.rootView = rootView;
    this.clStudyPlanTaskList = clStudyPlanTaskList;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanClazzDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanClazzDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives false, so attaching is done manually below; attachToParent set to true
    // with a null parent cannot succeed.
    View root = inflater.inflate(R.layout.activity_study_plan_clazz_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyPlanClazzDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id holds the one reported if it is missing.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException first.
      CoordinatorLayout clStudyPlanTaskList = (CoordinatorLayout) rootView;

      // The lookups run ptr_layout, recycler_view, tool_bar. With ptr_layout present and both
      // others absent, recycler_view is the id reported.
      id = R.id.ptr_layout;
      PtrClassicLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      Alo7RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Alo7Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityStudyPlanClazzDetailBinding((CoordinatorLayout) rootView,
          clStudyPlanTaskList, ptrLayout, recyclerView, toolBar);
    }
    // id still holds the failed lookup, which is turned into a package:id/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
