/*
 * Binds the RecyclerView that lists AOC report messages onto the activity and clears it again in
 * unbind. Binding throws if the layout has no RecyclerView under that id.
 */
package com.alvivel.axt.activity.teacher.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class AOCReportListActivity_ViewBinding implements Unbinder {
  private AOCReportListActivity target;

  public AOCReportListActivity_ViewBinding(AOCReportListActivity target) {
    // Searches the window's decor view, so it works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AOCReportListActivity_ViewBinding(AOCReportListActivity target, View source) {
    this.target = target;

    target.aocReportMessageRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.aoc_message_list, "field 'aocReportMessageRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AOCReportListActivity target = this.target;
    // unbind may run once; after that target is null and a repeat call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.aocReportMessageRecyclerView = null;
  }
}
