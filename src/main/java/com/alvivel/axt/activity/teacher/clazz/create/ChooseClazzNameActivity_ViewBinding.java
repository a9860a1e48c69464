/*
 * Binds the data list and hint layout of ChooseClazzNameActivity from the given root view. On
 * unbind it nulls both fields after checking that unbind has not already run. No click handling is
 * wired here.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ChooseClazzNameActivity_ViewBinding implements Unbinder {
  private ChooseClazzNameActivity target;

  public ChooseClazzNameActivity_ViewBinding(ChooseClazzNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseClazzNameActivity_ViewBinding(ChooseClazzNameActivity target, View source) {
    this.target = target;

    target.dataListView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataListView'", ListView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseClazzNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.dataListView = null;
    target.hintLayout = null;
  }
}
