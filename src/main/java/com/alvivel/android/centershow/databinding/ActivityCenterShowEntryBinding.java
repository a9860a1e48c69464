/*
 * Binds the activity_center_show_entry layout to typed fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up a PtrClassicLayout and an Alo7RecyclerView by
 * id and wraps them together with the FrameLayout root, so an instance exists only once both views
 * have been found.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;
import com.alvivel.android.library.view.PtrClassicLayout;
import com.alvivel.android.library.view.recyclerview.Alo7RecyclerView;

public final class ActivityCenterShowEntryBinding implements ViewBinding {
  /**
   * The FrameLayout root that getRoot returns; bind casts the given view to FrameLayout, so a
   * layout whose root has another type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PtrClassicLayout ptrCenterShowEntry;

  @NonNull
  public final Alo7RecyclerView rvCenterShowList;

  private ActivityCenterShowEntryBinding(@NonNull FrameLayout rootView,
      @NonNull PtrClassicLayout ptrCenterShowEntry, @NonNull Alo7RecyclerView rvCenterShowList) {
    this.rootView = rootView;
    this.ptrCenterShowEntry = ptrCenterShowEntry;
    this.rvCenterShowList = rvCenterShowList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterShowEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterShowEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true, because the root is
    // added by hand next; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_center_show_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterShowEntryBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup, so a break leaves the first missing id for the
    // message below; with both views absent, the message names ptr_center_show_entry.
    missingId: {
      id = R.id.ptr_center_show_entry;
      PtrClassicLayout ptrCenterShowEntry = ViewBindings.findChildViewById(rootView, id);
      if (ptrCenterShowEntry == null) {
        break missingId;
      }

      id = R.id.rv_center_show_list;
      Alo7RecyclerView rvCenterShowList = ViewBindings.findChildViewById(rootView, id);
      if (rvCenterShowList == null) {
        break missingId;
      }

      return new ActivityCenterShowEntryBinding((FrameLayout) rootView, ptrCenterShowEntry,
          rvCenterShowList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
