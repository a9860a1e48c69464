/*
 * Binds the terms screen's single text view to its activity with Butterknife, adding to the views
 * the parent binding already handles. The field is filled after super, so the parent's views are
 * bound first, and unbind clears it before handing over to the parent.
 */
package com.alvivel.axt.activity.base.about;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;

public class ServiceTermsActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private ServiceTermsActivity target;

  public ServiceTermsActivity_ViewBinding(ServiceTermsActivity target) {
    // With no root given, lookups search the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceTermsActivity_ViewBinding(ServiceTermsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.service_terms = Utils.findRequiredViewAsType(source, R.id.service_terms, "field 'service_terms'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceTermsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.service_terms = null;

    super.unbind();
  }
}
