/*
 * Binds ChooseClazzIconActivity's icon grid at construction and nulls it on unbind, with no
 * listeners to detach.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ChooseClazzIconActivity_ViewBinding implements Unbinder {
  private ChooseClazzIconActivity target;

  public ChooseClazzIconActivity_ViewBinding(ChooseClazzIconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseClazzIconActivity_ViewBinding(ChooseClazzIconActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both presence and type, so a layout where this id is not a
    // GridView fails at once with the field name in the error.
    target.clazzIconGridView = Utils.findRequiredViewAsType(source, R.id.clazz_icon_grid_view, "field 'clazzIconGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    ChooseClazzIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clazzIconGridView = null;
  }
}
