/*
 * Gives typed access to R.layout.activity_aoc_report_list: a PtrClassicLayout root wrapping a
 * RecyclerView. inflate builds the tree and passes the root to bind. bind finds the list by id and
 * returns the binding, or throws naming the missing id. ptrLayout is the root itself, so it and
 * getRoot return the same object.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;
import com.alvivel.axt.view.pulltorefresh.PtrClassicLayout;

public final class ActivityAocReportListBinding implements ViewBinding {
  @NonNull
  private final PtrClassicLayout rootView;

  @NonNull
  public final RecyclerView aocMessageList;

  /**
   * Same object as rootView, filled from the root cast rather than a lookup.
   */
  @NonNull
  public final PtrClassicLayout ptrLayout;

  private ActivityAocReportListBinding(@NonNull PtrClassicLayout rootView,
      @NonNull RecyclerView aocMessageList, @NonNull PtrClassicLayout ptrLayout) {
    this.rootView = rootView;
    this.aocMessageList = aocMessageList;
    this.ptrLayout = ptrLayout;
  }

  @Override
  @NonNull
  public PtrClassicLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAocReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the PtrClassicLayout root itself comes back. parent must be non-null
   * when attachToParent is true.
   */
  @NonNull
  public static ActivityAocReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_aoc_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAocReportListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.aoc_message_list;
      RecyclerView aocMessageList = ViewBindings.findChildViewById(rootView, id);
      if (aocMessageList == null) {
        break missingId;
      }

      // Only aoc_message_list is searched, so it is the only id the error below can name. A root
      // of another type throws ClassCastException here instead.
      PtrClassicLayout ptrLayout = (PtrClassicLayout) rootView;

      return new ActivityAocReportListBinding((PtrClassicLayout) rootView, aocMessageList,
          ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
