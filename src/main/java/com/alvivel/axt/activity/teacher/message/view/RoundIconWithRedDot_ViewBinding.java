/*
 * Binds the round icon and red-dot images inside the RoundIconWithRedDot compound view onto that
 * view's own fields. unbind nulls both fields and may run once; a repeat call throws.
 */
package com.alvivel.axt.activity.teacher.message.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class RoundIconWithRedDot_ViewBinding implements Unbinder {
  private RoundIconWithRedDot target;

  public RoundIconWithRedDot_ViewBinding(RoundIconWithRedDot target) {
    // The view is both target and search root, so lookups cover only its own children, which must
    // already be inflated or added.
    this(target, target);
  }

  public RoundIconWithRedDot_ViewBinding(RoundIconWithRedDot target, View source) {
    this.target = target;

    target.roundIcon = Utils.findRequiredViewAsType(source, R.id.round_icon, "field 'roundIcon'", ImageView.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoundIconWithRedDot target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled before the fields are cleared, so a later unbind hits the check above and throws.
    this.target = null;

    target.roundIcon = null;
    target.redDot = null;
  }
}
