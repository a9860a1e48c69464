/*
 * Binds the reset-password screen's inputs, tip text, terms entry and password layout to their
 * activity fields with Butterknife. Clicks on the submit button go to setModifyPasswordOrRegister
 * and clicks on the get-code view go to setGetVerifyCode. Subclasses such as
 * BindMobileActivity_ViewBinding call this constructor first and may then put their own listener
 * on the same submit view. unbind nulls every bound field, removes both listeners and defers to
 * the parent.
 */
package com.alvivel.axt.activity.base.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity_ViewBinding;
import com.alvivel.axt.view.text.EditTextForPasswordWithEyes;
import com.alvivel.axt.view.text.TermsEntryView;
import com.alvivel.axt.view.text.ViewForInputText;

public class ResetPasswordGetVerifyCodeActivity_ViewBinding extends MainFrameActivity_ViewBinding {
  private ResetPasswordGetVerifyCodeActivity target;

  /**
   * Kept so unbind can remove the submit view's listener after the modifyPassword field has been
   * nulled.
   */
  private View view2131298109;

  private View view2131297418;

  public ResetPasswordGetVerifyCodeActivity_ViewBinding(ResetPasswordGetVerifyCodeActivity target) {
    // The window's decor view is the search root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordGetVerifyCodeActivity_ViewBinding(final ResetPasswordGetVerifyCodeActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bindMobileTipTextView = Utils.findRequiredViewAsType(source, R.id.bind_mobile_tip_text_view, "field 'bindMobileTipTextView'", TextView.class);
    // Each required lookup throws if the layout lacks the id. Every view named here must therefore
    // exist in any layout bound this way, subclass layouts included.
    view = Utils.findRequiredView(source, R.id.modify_password, "field 'modifyPassword' and method 'setModifyPasswordOrRegister'");
    target.modifyPassword = Utils.castView(view, R.id.modify_password, "field 'modifyPassword'", Button.class);
    view2131298109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setModifyPasswordOrRegister(p0);
      }
    });
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", ViewForInputText.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'editVerifyCode'", ViewForInputText.class);
    // The field editPassword is bound to the id set_password_edit.
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.set_password_edit, "field 'editPassword'", EditTextForPasswordWithEyes.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'setGetVerifyCode'");
    target.getVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'getVerifyCode'", TextView.class);
    view2131297418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setGetVerifyCode(p0);
      }
    });
    target.termsEntry = Utils.findRequiredViewAsType(source, R.id.terms_entry, "field 'termsEntry'", TermsEntryView.class);
    // setPasswordLayout is only bound here; nothing in this class shows or hides it.
    target.setPasswordLayout = Utils.findRequiredViewAsType(source, R.id.set_password_layout, "field 'setPasswordLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResetPasswordGetVerifyCodeActivity target = this.target;
    // A second unbind throws, and target is held locally so its fields can still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bindMobileTipTextView = null;
    target.modifyPassword = null;
    target.editPhoneNumber = null;
    target.editVerifyCode = null;
    target.editPassword = null;
    target.getVerifyCode = null;
    target.termsEntry = null;
    target.setPasswordLayout = null;

    // Listeners are removed through the saved views, since the matching fields were nulled just
    // above.
    view2131298109.setOnClickListener(null);
    view2131298109 = null;
    view2131297418.setOnClickListener(null);
    view2131297418 = null;

    super.unbind();
  }
}
