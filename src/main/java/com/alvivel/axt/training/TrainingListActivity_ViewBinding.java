/*
 * Adds the recycler view and toolbar fields of a TrainingListActivity to the parent activity
 * binding. The one-argument constructor uses the window's decor view as the root for all lookups.
 * unbind clears these two fields first and then lets the parent clear its own.
 */
package com.alvivel.axt.training;

import android.view.View;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.behavior.Alo7Toolbar;
import com.alvivel.axt.recyclerview.Alo7RecyclerView;

public class TrainingListActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private TrainingListActivity target;

  public TrainingListActivity_ViewBinding(TrainingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainingListActivity_ViewBinding(TrainingListActivity target, View source) {
    // The parent binds its fields from the same source before this class binds its own.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", Alo7RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Alo7Toolbar.class);
  }

  @Override
  public void unbind() {
    TrainingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolBar = null;

    // Called last, after this class's check and clearing, so the parent runs its own check on a
    // second call.
    super.unbind();
  }
}
