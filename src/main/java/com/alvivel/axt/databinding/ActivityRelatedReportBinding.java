/*
 * Binds the related-report layout to public final fields: a LinearLayout root holding a back
 * image, a divider, a save text view, a status LinearLayout and a FlexboxLayout. inflate produces
 * the tree and calls bind. bind looks up five children in order and either builds the binding with
 * all of them or throws naming the first one not found.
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
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityRelatedReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final View dividerReport;

  @NonNull
  public final LinearLayout llRelatedReport;

  @NonNull
  public final TextView saveView;

  /**
   * statusLayout is a child looked up by id, separate from the root that fills llRelatedReport.
   */
  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final FlexboxLayout studentLayout;

  private ActivityRelatedReportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backView, @NonNull View dividerReport,
      @NonNull LinearLayout llRelatedReport, @NonNull TextView saveView,
      @NonNull LinearLayout statusLayout, @NonNull FlexboxLayout studentLayout) {
    this.rootView = rootView;
    this.backView = backView;
    this.dividerReport = dividerReport;
    this.llRelatedReport = llRelatedReport;
    this.saveView = saveView;
    this.statusLayout = statusLayout;
    this.studentLayout = studentLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelatedReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelatedReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Without attaching, the inflater returns the new root and parent only supplies layout params;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_related_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelatedReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before each search. If divider_report is missing, the break leaves id at
    // divider_report, save_view and later are skipped, and that name is reported.
    missingId: {
      id = R.id.back_view;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.divider_report;
      View dividerReport = ViewBindings.findChildViewById(rootView, id);
      if (dividerReport == null) {
        break missingId;
      }

      // The root needs no search; it is cast, which throws if it is not a LinearLayout.
      LinearLayout llRelatedReport = (LinearLayout) rootView;

      id = R.id.save_view;
      TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.student_layout;
      FlexboxLayout studentLayout = ViewBindings.findChildViewById(rootView, id);
      if (studentLayout == null) {
        break missingId;
      }

      return new ActivityRelatedReportBinding((LinearLayout) rootView, backView, dividerReport,
          llRelatedReport, saveView, statusLayout, studentLayout);
    }
    // The id is converted to its full resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
