/*
 * Binds the activity_training_list layout, rooted in a CoordinatorLayout, to its pull-to-refresh
 * container, recycler view and toolbar. inflate creates the tree, and bind resolves each child by
 * id below the root. The root is also exposed as clTrainingList, so that field and getRoot return
 * one object. A missing child stops binding with an exception naming its id.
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

public final class ActivityTrainingListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same instance as rootView; set by casting the root in bind.
   */
  @NonNull
  public final CoordinatorLayout clTrainingList;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final Alo7Toolbar toolBar;

  private ActivityTrainingListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clTrainingList, @NonNull PtrClassicLayout ptrLayout,
      @NonNull Alo7RecyclerView recyclerView, @NonNull Alo7Toolbar toolBar) {
    this.rootView = rootView;
    this.clTrainingList = clTrainingList;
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
  public static ActivityTrainingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflate call and applied by addView afterwards, so
    // passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_training_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported.
    int id;
    // Lookups run ptr_layout, recycler_view, tool_bar, and id is set before each. When several are
    // missing the error names the earliest: with ptr_layout present and both others absent, it
    // reports recycler_view.
    missingId: {
      CoordinatorLayout clTrainingList = (CoordinatorLayout) rootView;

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

      return new ActivityTrainingListBinding((CoordinatorLayout) rootView, clTrainingList, ptrLayout,
          recyclerView, toolBar);
    }
    // Reachable only through a break; getResourceName turns the int id into a readable
    // package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
