/*
 * Fills the marginLeft and fill fields of a ViewDisplayInfoClickableNoArrow with the views under
 * the margin_left and fill ids, keeps them as plain View without a cast, and nulls them on unbind.
 */
package com.alvivel.axt.view.text;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ViewDisplayInfoClickableNoArrow_ViewBinding implements Unbinder {
  private ViewDisplayInfoClickableNoArrow target;

  public ViewDisplayInfoClickableNoArrow_ViewBinding(ViewDisplayInfoClickableNoArrow target) {
    // Uses the target as the search root, so both ids must lie inside the target's own layout.
    this(target, target);
  }

  public ViewDisplayInfoClickableNoArrow_ViewBinding(ViewDisplayInfoClickableNoArrow target,
      View source) {
    this.target = target;

    target.marginLeft = Utils.findRequiredView(source, R.id.margin_left, "field 'marginLeft'");
    target.fill = Utils.findRequiredView(source, R.id.fill, "field 'fill'");
  }

  @Override
  public void unbind() {
    ViewDisplayInfoClickableNoArrow target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.marginLeft = null;
    target.fill = null;
  }
}
