/*
 * Binds the two TextViews of an ExpandableLongTextView, the text content and the expand switch, by
 * resource id, and unbind nulls both fields.
 */
package com.alvivel.axt.view.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ExpandableLongTextView_ViewBinding implements Unbinder {
  private ExpandableLongTextView target;

  public ExpandableLongTextView_ViewBinding(ExpandableLongTextView target) {
    this(target, target);
  }

  public ExpandableLongTextView_ViewBinding(ExpandableLongTextView target, View source) {
    this.target = target;

    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    // If text_content is found but expand_switch_button is missing, the exception leaves
    // textContent set and expandSwitchButton null.
    target.expandSwitchButton = Utils.findRequiredViewAsType(source, R.id.expand_switch_button, "field 'expandSwitchButton'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpandableLongTextView target = this.target;
    // Throws on a second unbind because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContent = null;
    target.expandSwitchButton = null;
  }
}
