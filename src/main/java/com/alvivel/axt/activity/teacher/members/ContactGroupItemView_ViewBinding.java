/*
 * Binds a contact group row's class-name text, arrow image, two divider lines and outdated label
 * from the view's own children; unbind clears them once.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ContactGroupItemView_ViewBinding implements Unbinder {
  private ContactGroupItemView target;

  /**
   * The view searches its own children, so its layout must be inflated before binding.
   */
  public ContactGroupItemView_ViewBinding(ContactGroupItemView target) {
    this(target, target);
  }

  /**
   * Missing ids or wrong view types throw IllegalStateException naming the field; the two lines
   * stay untyped Views.
   */
  public ContactGroupItemView_ViewBinding(ContactGroupItemView target, View source) {
    this.target = target;

    target.clazzName = Utils.findRequiredViewAsType(source, R.id.contact_group_clazz_name, "field 'clazzName'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.contact_group_arrow, "field 'arrow'", ImageView.class);
    target.topLine = Utils.findRequiredView(source, R.id.contact_group_item_top_line, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.contact_group_item_bottom_line, "field 'bottomLine'");
    target.clazzOutdated = Utils.findRequiredViewAsType(source, R.id.contact_group_clazz_outdated, "field 'clazzOutdated'", TextView.class);
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so unbinding twice throws.
    ContactGroupItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.clazzName = null;
    target.arrow = null;
    target.topLine = null;
    target.bottomLine = null;
    target.clazzOutdated = null;
  }
}
