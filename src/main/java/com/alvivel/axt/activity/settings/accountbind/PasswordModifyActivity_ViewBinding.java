/*
 * Attaches PasswordModifyActivity's four views by id after the base class's bindings, and clears
 * them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.alvivel.axt.activity.settings.accountbind;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.view.text.ViewForInputText;

public class PasswordModifyActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private PasswordModifyActivity target;

  public PasswordModifyActivity_ViewBinding(PasswordModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordModifyActivity_ViewBinding(PasswordModifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field in the message, if the id is absent from the
    // layout or the view has another type.
    target.viewCurrentPassword = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'viewCurrentPassword'", ViewForInputText.class);
    target.viewNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'viewNewPassword'", ViewForInputText.class);
    target.viewConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'viewConfirmPassword'", ViewForInputText.class);
    target.textOfChangePasswd = Utils.findRequiredViewAsType(source, R.id.text_of_change_passwd, "field 'textOfChangePasswd'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordModifyActivity target = this.target;
    // Only one unbind is allowed: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCurrentPassword = null;
    target.viewNewPassword = null;
    target.viewConfirmPassword = null;
    target.textOfChangePasswd = null;

    super.unbind();
  }
}
