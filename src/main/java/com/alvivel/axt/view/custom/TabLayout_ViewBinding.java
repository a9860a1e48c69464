/*
 * Wires a TabLayout's four annotated fields to the views found by id under a source view, which
 * defaults to the layout itself, and clears them again on unbind.
 */
package com.alvivel.axt.view.custom;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class TabLayout_ViewBinding implements Unbinder {
  private TabLayout target;

  /**
   * The layout serves as its own source, so every id must be among its inflated children.
   */
  public TabLayout_ViewBinding(TabLayout target) {
    this(target, target);
  }

  public TabLayout_ViewBinding(TabLayout target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view has another
    // type.
    target.imageButton = Utils.findRequiredViewAsType(source, R.id.tab_image_btn, "field 'imageButton'", ImageButton.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.tab_red_dot, "field 'redDot'", ImageView.class);
    target.tabText = Utils.findRequiredViewAsType(source, R.id.tab_text, "field 'tabText'", TextView.class);
    target.tabRedDotNumber = Utils.findRequiredViewAsType(source, R.id.tab_red_dot_number, "field 'tabRedDotNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    TabLayout target = this.target;
    // A second unbind throws, because target is nulled below before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageButton = null;
    target.redDot = null;
    target.tabText = null;
    target.tabRedDotNumber = null;
  }
}
