/*
 * Binds the two child views of PermissionControlRadioGroupLayout by id. inject finds the title
 * TextView and the RadioGroup in the source through the Finder and stores them in the target's
 * fields, which must therefore stay visible within this package; reset sets both fields back to
 * null.
 */
package com.alvivel.axt.view.custom.permissoncontrol;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvivel.axt.R;

public class PermissionControlRadioGroupLayout$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.alvivel.axt.view.custom.permissoncontrol.PermissionControlRadioGroupLayout target, Object source) {
    View view;
    view = finder.findById(source, R.id.title_text);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.title_text + "' for field 'titleText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.titleText = (TextView) view;
    view = finder.findById(source, R.id.control_radio_group);
    // Each field is assigned right after its own check, so a failure here leaves titleText already
    // set on the target.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.control_radio_group + "' for field 'controlRadioGroup' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.controlRadioGroup = (RadioGroup) view;
  }

  public static void reset(com.alvivel.axt.view.custom.permissoncontrol.PermissionControlRadioGroupLayout target) {
    target.titleText = null;
    target.controlRadioGroup = null;
  }
}
