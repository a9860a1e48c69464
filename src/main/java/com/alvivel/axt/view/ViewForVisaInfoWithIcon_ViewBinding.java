/*
 * Fills the three view fields of ViewForVisaInfoWithIcon by id and clears them again. The
 * constructor looks up each view under the given source and fails, naming the field, if a view is
 * missing or has the wrong type.
 */
package com.alvivel.axt.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class ViewForVisaInfoWithIcon_ViewBinding implements Unbinder {
  private ViewForVisaInfoWithIcon target;

  public ViewForVisaInfoWithIcon_ViewBinding(ViewForVisaInfoWithIcon target) {
    this(target, target);
  }

  public ViewForVisaInfoWithIcon_ViewBinding(ViewForVisaInfoWithIcon target, View source) {
    this.target = target;

    target.visaName = Utils.findRequiredViewAsType(source, R.id.visa_name, "field 'visaName'", TextView.class);
    target.visaDays = Utils.findRequiredViewAsType(source, R.id.visa_days, "field 'visaDays'", TextView.class);
    target.visaIcon = Utils.findRequiredViewAsType(source, R.id.visa_icon, "field 'visaIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ViewForVisaInfoWithIcon target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.visaName = null;
    target.visaDays = null;
    target.visaIcon = null;
  }
}
