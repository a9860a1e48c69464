/*
 * Binds the report-list layout, a LinearLayout root containing a RecyclerView. inflate builds the
 * tree detached, optionally adds it to parent, then calls bind. bind casts the root, finds the
 * list by id and builds the binding, throwing with the id's resource name if the list is absent.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class LayoutReportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, so this field and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llReportList;

  @NonNull
  public final RecyclerView reportListView;

  private LayoutReportListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReportList, @NonNull RecyclerView reportListView) {
    this.rootView = rootView;
    this.llReportList = llReportList;
    this.reportListView = reportListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // This cast runs first, so a root of another type throws a ClassCastException before the
      // RecyclerView lookup.
      LinearLayout llReportList = (LinearLayout) rootView;

      id = R.id.report_list_view;
      // report_list_view is the only required child; if it is missing, id still holds its value
      // and the message names it.
      RecyclerView reportListView = ViewBindings.findChildViewById(rootView, id);
      if (reportListView == null) {
        break missingId;
      }

      return new LayoutReportListBinding((LinearLayout) rootView, llReportList, reportListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
