/*
 * Binds the activity_hot_work_show layout, a NestedScrollView root holding a report TextView and a
 * CenterShowEntryTopView. inflate builds the tree and hands it to bind, which resolves both
 * children by id and throws for the first one missing.
 */
package com.alvivel.android.centershow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvivel.android.centershow.R;
import com.alvivel.android.centershow.view.CenterShowEntryTopView;

public final class ActivityHotWorkShowBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvReport;

  /**
   * The same view class as centerShowTop in the work preview binding, but found under the
   * work_show id in this layout.
   */
  @NonNull
  public final CenterShowEntryTopView workShow;

  private ActivityHotWorkShowBinding(@NonNull NestedScrollView rootView, @NonNull TextView tvReport,
      @NonNull CenterShowEntryTopView workShow) {
    this.rootView = rootView;
    this.tvReport = tvReport;
    this.workShow = workShow;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHotWorkShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotWorkShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hot_work_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotWorkShowBinding bind(@NonNull View rootView) {
    int id;
    // tv_report is checked before work_show, so when both are absent the message names tv_report.
    missingId: {
      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.work_show;
      CenterShowEntryTopView workShow = ViewBindings.findChildViewById(rootView, id);
      if (workShow == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView, which throws ClassCastException for any other root
      // type.
      return new ActivityHotWorkShowBinding((NestedScrollView) rootView, tvReport, workShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
