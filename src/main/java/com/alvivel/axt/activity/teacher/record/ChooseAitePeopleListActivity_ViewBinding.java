/*
 * Finds the ListView with id at_list in a ChooseAitePeopleListActivity's view tree, assigns it to
 * the atList field, and sets the field back to null when unbind runs.
 */
package com.alvivel.axt.activity.teacher.record;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ChooseAitePeopleListActivity_ViewBinding implements Unbinder {
  private ChooseAitePeopleListActivity target;

  public ChooseAitePeopleListActivity_ViewBinding(ChooseAitePeopleListActivity target) {
    // The window's decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseAitePeopleListActivity_ViewBinding(ChooseAitePeopleListActivity target, View source) {
    this.target = target;

    target.atList = Utils.findRequiredViewAsType(source, R.id.at_list, "field 'atList'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseAitePeopleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atList = null;
  }
}
