/*
 * Connects the password-setting screen's views to its activity. The constructor finds the password
 * input and the set-password button under a root view, stores both on the activity, and sends
 * debounced button clicks to clickToSetPsw. unbind undoes this and may run only once.
 */
package com.alvivel.axt.activity.base.account;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.view.text.EditTextForPasswordWithEyes;

public class SetPasswordAfterBindMobileActivity_ViewBinding implements Unbinder {
  private SetPasswordAfterBindMobileActivity target;

  private View setPasswordButtonView;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must already be
   * set or the required-view lookups throw.
   */
  public SetPasswordAfterBindMobileActivity_ViewBinding(SetPasswordAfterBindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetPasswordAfterBindMobileActivity_ViewBinding(final SetPasswordAfterBindMobileActivity target,
      View source) {
    this.target = target;

    target.passwordEditText = Utils
        .findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'",
            EditTextForPasswordWithEyes.class);
    View view;
    // The button is found once and then cast, so one lookup serves both the activity field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.set_password_button, "field 'setPasswordButton' and method 'clickToSetPsw'");
    target.setPasswordButton = Utils.castView(view, R.id.set_password_button, "field 'setPasswordButton'", Button.class);
    // A private reference is kept so unbind can still remove the listener after the activity's
    // field has been cleared.
    setPasswordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToSetPsw(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordAfterBindMobileActivity target = this.target;
    // this.target is nulled before the fields, so a second unbind call fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordEditText = null;
    target.setPasswordButton = null;

    setPasswordButtonView.setOnClickListener(null);
    setPasswordButtonView = null;
  }
}
