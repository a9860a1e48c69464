/*
 * Binds the single category ListView of ChooseCategoryActivity at construction and clears it on
 * unbind. No click handlers are attached, so the target is the only reference this binding keeps.
 */
package com.alvivel.axt.activity.teacher.clazz.create;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ChooseCategoryActivity_ViewBinding implements Unbinder {
  private ChooseCategoryActivity target;

  public ChooseCategoryActivity_ViewBinding(ChooseCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCategoryActivity_ViewBinding(ChooseCategoryActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a ListView, and the error message names the
    // field.
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'categoryList'", ListView.class);
  }

  @Override
  public void unbind() {
    ChooseCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryList = null;
  }
}
