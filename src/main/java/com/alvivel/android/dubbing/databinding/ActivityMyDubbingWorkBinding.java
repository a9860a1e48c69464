/*
 * Binds the activity_my_dubbing_work layout, whose root is a FrameLayout, to three children:
 * emptyView, videoGridList and workListPtrLayout. inflate builds the tree and calls bind, which
 * resolves each child by ID in that order. On the first failed lookup it throws a
 * NullPointerException naming that ID; otherwise it returns a binding holding all three views.
 */
package com.alvivel.android.dubbing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.dubbing.R;
import com.alvivel.android.dubbing.view.EmptyView;
import com.alvivel.android.library.view.PtrClassicLayout;

public final class ActivityMyDubbingWorkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView videoGridList;

  /**
   * Typed as the library's PtrClassicLayout; the view with this ID must be that class, or the
   * lookup's cast fails.
   */
  @NonNull
  public final PtrClassicLayout workListPtrLayout;

  private ActivityMyDubbingWorkBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyView emptyView, @NonNull RecyclerView videoGridList,
      @NonNull PtrClassicLayout workListPtrLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.videoGridList = videoGridList;
    this.workListPtrLayout = workListPtrLayout;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDubbingWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDubbingWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned; it is added to the parent only below, and
    // only when asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_dubbing_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDubbingWorkBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out of this block with id left at its ID.
    missingId: {
      id = R.id.empty_view;
      EmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.video_grid_list;
      RecyclerView videoGridList = ViewBindings.findChildViewById(rootView, id);
      if (videoGridList == null) {
        break missingId;
      }

      id = R.id.work_list_ptr_layout;
      PtrClassicLayout workListPtrLayout = ViewBindings.findChildViewById(rootView, id);
      if (workListPtrLayout == null) {
        break missingId;
      }

      // Only reached with all three views found; the root cast requires the layout's root to be a
      // FrameLayout.
      return new ActivityMyDubbingWorkBinding((FrameLayout) rootView, emptyView, videoGridList,
          workListPtrLayout);
    }
    // For example, if video_grid_list is absent, the message ends in id/video_grid_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
