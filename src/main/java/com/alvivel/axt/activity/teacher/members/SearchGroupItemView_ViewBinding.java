/*
 * Binds a search group row's name text and bottom line from its own children; unbind nulls both
 * and cannot run twice.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class SearchGroupItemView_ViewBinding implements Unbinder {
  private SearchGroupItemView target;

  /**
   * Searches the view's own children, which must already be inflated.
   */
  public SearchGroupItemView_ViewBinding(SearchGroupItemView target) {
    this(target, target);
  }

  /**
   * Throws IllegalStateException if either id is missing or the name view is not a TextView.
   */
  public SearchGroupItemView_ViewBinding(SearchGroupItemView target, View source) {
    this.target = target;

    target.searchGroupName = Utils.findRequiredViewAsType(source, R.id.search_group_name, "field 'searchGroupName'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.search_group_bottom_line, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes a second call throw.
    SearchGroupItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.searchGroupName = null;
    target.bottomLine = null;
  }
}
