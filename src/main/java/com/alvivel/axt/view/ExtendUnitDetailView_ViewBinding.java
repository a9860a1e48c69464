/*
 * Stores the list container of an extension unit detail view in its field and clears it in
 * unbind().
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ExtendUnitDetailView_ViewBinding implements Unbinder {
  private ExtendUnitDetailView target;

  public ExtendUnitDetailView_ViewBinding(ExtendUnitDetailView target) {
    this(target, target);
  }

  public ExtendUnitDetailView_ViewBinding(ExtendUnitDetailView target, View source) {
    this.target = target;

    // PackageGroupDetailView's binding uses the same main_list id; each binding searches only
    // inside its own view.
    target.extendUnitsLayout = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'extendUnitsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExtendUnitDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extendUnitsLayout = null;
  }
}
