/*
 * Connects a custom input view to the seven children it is built from: an edit text, several icon
 * images, a right-side icon container and a right-side label. Lookups run against the view itself,
 * and unbind() nulls every field so the view no longer holds them.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class Alo7EditText_ViewBinding implements Unbinder {
  private Alo7EditText target;

  public Alo7EditText_ViewBinding(Alo7EditText target) {
    this(target, target);
  }

  public Alo7EditText_ViewBinding(Alo7EditText target, View source) {
    this.target = target;

    target.iconLeft = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'iconLeft'", ImageView.class);
    // Only editText is cast to EditText. The icons must be ImageViews and rightIconLayout a
    // LinearLayout, otherwise construction stops with IllegalStateException at the first mismatch.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.iconInputDel = Utils.findRequiredViewAsType(source, R.id.icon_input_del, "field 'iconInputDel'", ImageView.class);
    target.passwordIcon = Utils.findRequiredViewAsType(source, R.id.password_icon, "field 'passwordIcon'", ImageView.class);
    target.iconDateDropDown = Utils.findRequiredViewAsType(source, R.id.icon_date_drop_down, "field 'iconDateDropDown'", ImageView.class);
    target.rightIconLayout = Utils.findRequiredViewAsType(source, R.id.right_icon_layout, "field 'rightIconLayout'", LinearLayout.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
  }

  @Override
  public void unbind() {
    Alo7EditText target = this.target;
    // Guards against a second unbind(), which would otherwise repeat the clearing on a released
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconLeft = null;
    target.editText = null;
    target.iconInputDel = null;
    target.passwordIcon = null;
    target.iconDateDropDown = null;
    target.rightIconLayout = null;
    target.rightText = null;
  }
}
