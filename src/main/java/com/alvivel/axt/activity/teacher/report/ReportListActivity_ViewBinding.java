/*
 * Binds the report list's RecyclerView into ReportListActivity under the given root view, which
 * defaults to the window's decor view. unbind clears the field and throws if the bindings were
 * already cleared.
 */
package com.alvivel.axt.activity.teacher.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ReportListActivity_ViewBinding implements Unbinder {
  private ReportListActivity target;

  public ReportListActivity_ViewBinding(ReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportListActivity_ViewBinding(ReportListActivity target, View source) {
    this.target = target;

    // Throws if report_list_view is missing from the layout or is not a RecyclerView.
    target.reportListView = Utils.findRequiredViewAsType(source, R.id.report_list_view, "field 'reportListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the field is cleared, so a second unbind fails at the check above.
    this.target = null;

    target.reportListView = null;
  }
}
