/*
 * Binds the work list screen, a CoordinatorLayout containing a toolbar, an empty view, a recycler
 * list and a load-more layout. Callers create it through inflate or wrap an existing view through
 * bind. bind looks up the four children in the order toolbar, empty view, list, load-more layout
 * and throws naming the first absent id, so a returned binding has all four.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.EmptyView;
import com.alvivel.android.library.view.LoadMoreLayout;
import com.alvivel.android.library.view.behavior.Alo7Toolbar;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class DubbingWorkListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Alo7Toolbar dummyTitleLayout;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final Alo7RecyclerView videoGridList;

  @NonNull
  public final LoadMoreLayout workListPtrLayout;

  /**
   * Private; the only caller is bind, once every child lookup has returned a view.
   */
  private DubbingWorkListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Alo7Toolbar dummyTitleLayout, @NonNull EmptyView emptyView,
      @NonNull Alo7RecyclerView videoGridList, @NonNull LoadMoreLayout workListPtrLayout) {
    this.rootView = rootView;
    this.dummyTitleLayout = dummyTitleLayout;
    this.emptyView = emptyView;
    this.videoGridList = videoGridList;
    this.workListPtrLayout = workListPtrLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubbingWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubbingWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; passing attachToRoot false keeps root as this
    // layout rather than the parent, which bind needs for its cast.
    View root = inflater.inflate(R.layout.dubbing_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubbingWorkListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dummy_title_layout;
      Alo7Toolbar dummyTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (dummyTitleLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Only reached when dummy_title_layout and empty_view exist. If this list is missing, id
      // holds R.id.video_grid_list and work_list_ptr_layout is not searched.
      id = R.id.video_grid_list;
      Alo7RecyclerView videoGridList = ViewBindings.findChildViewById(rootView, id);
      if (videoGridList == null) {
        break missingId;
      }

      id = R.id.work_list_ptr_layout;
      LoadMoreLayout workListPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (workListPtrLayout == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
      return new DubbingWorkListBinding((CoordinatorLayout) rootView, dummyTitleLayout, emptyView,
          videoGridList, workListPtrLayout);
    }
    // getResourceName turns the failed id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
