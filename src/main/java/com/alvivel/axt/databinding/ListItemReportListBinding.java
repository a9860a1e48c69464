/*
 * Binds a report row, a LinearLayout holding an icon, an index label and a text label. inflate
 * builds the row and passes it to bind, which resolves the three children in order, returns a
 * binding with every field set, or stops at the first missing id and throws a NullPointerException
 * naming it.
 */
package com.alvivel.axt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.axt.R;

public final class ListItemReportListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView reportItemIcon;

  @NonNull
  public final TextView reportItemIndex;

  @NonNull
  public final TextView reportItemText;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private ListItemReportListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView reportItemIcon, @NonNull TextView reportItemIndex,
      @NonNull TextView reportItemText) {
    this.rootView = rootView;
    this.reportItemIcon = reportItemIcon;
    this.reportItemIndex = reportItemIndex;
    this.reportItemText = reportItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemReportListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the view returned is the row root even when a parent is
    // given; addView then attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemReportListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // If report_item_icon is present but report_item_index is not, id holds report_item_index when
    // the block breaks, and the message uses that name.
    missingId: {
      id = R.id.report_item_icon;
      ImageView reportItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (reportItemIcon == null) {
        break missingId;
      }

      id = R.id.report_item_index;
      TextView reportItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (reportItemIndex == null) {
        break missingId;
      }

      id = R.id.report_item_text;
      TextView reportItemText = ViewBindings.findChildViewById(rootView, id);
      if (reportItemText == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other type.
      return new ListItemReportListBinding((LinearLayout) rootView, reportItemIcon, reportItemIndex,
          reportItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
