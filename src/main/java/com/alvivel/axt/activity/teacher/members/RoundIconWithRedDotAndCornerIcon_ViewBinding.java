/*
 * Sets the round-icon view's four parts, the round icon, corner icon, red dot and display text,
 * from its own children; unbind nulls them and works only once.
 */
package com.alvivel.axt.activity.teacher.members;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class RoundIconWithRedDotAndCornerIcon_ViewBinding implements Unbinder {
  private RoundIconWithRedDotAndCornerIcon target;

  /**
   * Uses the view itself as root, so its children must exist before this is called.
   */
  public RoundIconWithRedDotAndCornerIcon_ViewBinding(RoundIconWithRedDotAndCornerIcon target) {
    this(target, target);
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent or the view is not of the stated
   * type, so binding is all or nothing.
   */
  public RoundIconWithRedDotAndCornerIcon_ViewBinding(RoundIconWithRedDotAndCornerIcon target, View source) {
    this.target = target;

    target.roundIcon = Utils.findRequiredViewAsType(source, R.id.round_icon, "field 'roundIcon'", ImageView.class);
    target.cornerIcon = Utils.findRequiredViewAsType(source, R.id.corner_icon, "field 'cornerIcon'", ImageView.class);
    target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
    target.displayText = Utils.findRequiredViewAsType(source, R.id.display_text, "field 'displayText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target first turns a second call into an exception.
    RoundIconWithRedDotAndCornerIcon target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.roundIcon = null;
    target.cornerIcon = null;
    target.redDot = null;
    target.displayText = null;
  }
}
