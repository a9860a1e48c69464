/*
 * Binds the activity_center_show_work_list layout, whose root is a PtrClassicLayout wrapping a
 * RecyclerView. inflate builds the tree and passes the root to bind, which looks up only the
 * RecyclerView by id.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;
import com.alvivel.android.library.view.PtrClassicLayout;

public final class ActivityCenterShowWorkListBinding implements ViewBinding {
  @NonNull
  private final PtrClassicLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The same object as the private root returned by getRoot; bind fills both fields from the same
   * cast view.
   */
  @NonNull
  public final PtrClassicLayout workListPtrLayout;

  private ActivityCenterShowWorkListBinding(@NonNull PtrClassicLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull PtrClassicLayout workListPtrLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.workListPtrLayout = workListPtrLayout;
  }

  @Override
  @NonNull
  public PtrClassicLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterShowWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterShowWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_show_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterShowWorkListBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, recycler_view is the only id this block can report as missing.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast twice to PtrClassicLayout; any other root type throws ClassCastException,
      // but only after the RecyclerView has been found.
      return new ActivityCenterShowWorkListBinding((PtrClassicLayout) rootView, recyclerView,
          (PtrClassicLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
