/*
 * Fills a contact row view's fields with its child views: avatar, VIP icon, name and class texts,
 * divider lines, an arrow, a checkbox and an added-state label. The view is its own lookup root,
 * so binding reads its existing children. unbind nulls each field and throws if called again. No
 * listeners are attached.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactChildItemView_ViewBinding implements Unbinder {
  private ContactChildItemView target;

  /**
   * Passing target as both arguments searches the view's own children, so its layout must already
   * be inflated into it before this runs.
   */
  public ContactChildItemView_ViewBinding(ContactChildItemView target) {
    this(target, target);
  }

  /**
   * Each lookup throws IllegalStateException if the id is missing or the type differs, so all
   * twelve fields are set or construction fails.
   */
  public ContactChildItemView_ViewBinding(ContactChildItemView target, View source) {
    this.target = target;

    target.avatarImag = Utils.findRequiredViewAsType(source, R.id.contact_round_avatar, "field 'avatarImag'", CircleImageView.class);
    target.vipImag = Utils.findRequiredViewAsType(source, R.id.contact_vip_icon, "field 'vipImag'", ImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    // The divider lines are kept as plain Views, with no type check.
    target.topLine = Utils.findRequiredView(source, R.id.contact_top_line, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.contact_bottom_line, "field 'bottomLine'");
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.contact_frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.contactClassName = Utils.findRequiredViewAsType(source, R.id.contact_class, "field 'contactClassName'", TextView.class);
    target.outdated = Utils.findRequiredViewAsType(source, R.id.contact_class_outdated, "field 'outdated'", TextView.class);
    target.rightArrow = Utils.findRequiredViewAsType(source, R.id.contact_child_item_right_arrow, "field 'rightArrow'", TextView.class);
    target.contactNameLayout = Utils.findRequiredViewAsType(source, R.id.contact_name_ln, "field 'contactNameLayout'", LinearLayout.class);
    target.selectCheckBox = Utils.findRequiredViewAsType(source, R.id.select_checkbox, "field 'selectCheckBox'", CheckBox.class);
    target.isAdded = Utils.findRequiredViewAsType(source, R.id.is_added, "field 'isAdded'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy and early null of this.target make a second unbind throw.
    ContactChildItemView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.avatarImag = null;
    target.vipImag = null;
    target.contactName = null;
    target.topLine = null;
    target.bottomLine = null;
    target.frameLayout = null;
    target.contactClassName = null;
    target.outdated = null;
    target.rightArrow = null;
    target.contactNameLayout = null;
    target.selectCheckBox = null;
    target.isAdded = null;
  }
}
