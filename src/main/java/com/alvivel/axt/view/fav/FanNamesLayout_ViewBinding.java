/*
 * Links FanNamesLayout's fanNamesTextView to the R.id.fan_names view found under a source view,
 * and drops that link on unbind.
 */
package com.alvivel.axt.view.fav;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class FanNamesLayout_ViewBinding implements Unbinder {
  private FanNamesLayout target;

  /**
   * Searches the layout's own children.
   */
  public FanNamesLayout_ViewBinding(FanNamesLayout target) {
    this(target, target);
  }

  public FanNamesLayout_ViewBinding(FanNamesLayout target, View source) {
    this.target = target;

    target.fanNamesTextView = Utils.findRequiredViewAsType(source, R.id.fan_names, "field 'fanNamesTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FanNamesLayout target = this.target;
    // Because target is nulled first, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fanNamesTextView = null;
  }
}
