/*
 * Binds the single TextView with id tip_info into NoMoreInfoView.tipInfo and clears it on unbind.
 */
package com.alvivel.axt.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class NoMoreInfoView_ViewBinding implements Unbinder {
  private NoMoreInfoView target;

  public NoMoreInfoView_ViewBinding(NoMoreInfoView target) {
    this(target, target);
  }

  public NoMoreInfoView_ViewBinding(NoMoreInfoView target, View source) {
    this.target = target;

    // Throws IllegalStateException if tip_info is absent under source or is not a TextView.
    target.tipInfo = Utils.findRequiredViewAsType(source, R.id.tip_info, "field 'tipInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    NoMoreInfoView target = this.target;
    // Each binding allows one unbind; another call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipInfo = null;
  }
}
