/*
 * Stores the package group list container of a detail view in its field and clears it in unbind().
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class PackageGroupDetailView_ViewBinding implements Unbinder {
  private PackageGroupDetailView target;

  public PackageGroupDetailView_ViewBinding(PackageGroupDetailView target) {
    this(target, target);
  }

  public PackageGroupDetailView_ViewBinding(PackageGroupDetailView target, View source) {
    this.target = target;

    // Looks up R.id.main_list inside this view and requires a LinearLayout; a missing element, or
    // one of another type, throws IllegalStateException.
    target.packageGroupList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'packageGroupList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PackageGroupDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageGroupList = null;
  }
}
