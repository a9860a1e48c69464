/*
 * Binds the recharge_password view as a ViewForInputText into the activity's rechargePassword
 * field and releases it on unbind. The lookup throws when the id is missing or the view has
 * another type, so construction fails rather than leaving the field unset.
 */
package com.alvivel.axt.activity.teacher.visa;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.ViewForInputText;

public class AddVisaActivity_ViewBinding implements Unbinder {
  private AddVisaActivity target;

  public AddVisaActivity_ViewBinding(AddVisaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddVisaActivity_ViewBinding(AddVisaActivity target, View source) {
    this.target = target;

    target.rechargePassword = Utils.findRequiredViewAsType(source, R.id.recharge_password, "field 'rechargePassword'", ViewForInputText.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because this.target is nulled before the field is cleared.
    AddVisaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargePassword = null;
  }
}
