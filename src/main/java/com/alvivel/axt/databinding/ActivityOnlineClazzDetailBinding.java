/*
 * Binds the views of activity_online_clazz_detail: a CoordinatorLayout root holding a
 * PtrClassicLayout, an Alo7RecyclerView and an Alo7Toolbar. Both inflate methods delegate to bind.
 * bind checks the three children by id in order and either constructs the binding or throws a
 * NullPointerException naming the first absent id. The root is exposed twice, through getRoot and
 * through clOnlineClazzDetail.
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

public final class ActivityOnlineClazzDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout clOnlineClazzDetail;

  @NonNull
  public final PtrClassicLayout ptrLayout;

  @NonNull
  public final Alo7RecyclerView recyclerView;

  @NonNull
  public final Alo7Toolbar toolBar;

  private ActivityOnlineClazzDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout clOnlineClazzDetail, @NonNull PtrClassicLayout ptrLayout,
      @NonNull Alo7RecyclerView recyclerView, @NonNull Alo7Toolbar toolBar) {
    this.rootView = rootView;
    this.clOnlineClazzDetail = clOnlineClazzDetail;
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
  public static ActivityOnlineClazzDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineClazzDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for layout params only. If attachToParent is true and
    // parent is null, addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_online_clazz_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineClazzDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException even if every child id is present.
      CoordinatorLayout clOnlineClazzDetail = (CoordinatorLayout) rootView;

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

      // The second cast repeats the one above and cannot fail once that one has passed.
      return new ActivityOnlineClazzDetailBinding((CoordinatorLayout) rootView,
          clOnlineClazzDetail, ptrLayout, recyclerView, toolBar);
    }
    // For example, "com.alvivel.axt:id/tool_bar" when ptr_layout and recycler_view exist but the
    // toolbar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
