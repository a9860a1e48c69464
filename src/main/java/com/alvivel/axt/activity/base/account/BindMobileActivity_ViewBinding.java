/*
 * Wires the bind-mobile screen's two click actions on top of the reset-password binding it
 * extends. super runs first, so the listener set here on modify_password replaces the parent's
 * listener on that same view. Its clicks then go to clickBindMobileButton instead of
 * setModifyPasswordOrRegister. unbind removes both listeners before the parent's unbind runs.
 */
package com.alvivel.axt.activity.base.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvivel.axt.R;

public class BindMobileActivity_ViewBinding extends ResetPasswordGetVerifyCodeActivity_ViewBinding {
  private BindMobileActivity target;

  private View view2131297935;

  private View view2131298109;

  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The right title area becomes the skip action, and the lookup throws if the layout lacks that
    // view.
    view = Utils.findRequiredView(source, R.id.lib_title_right_layout, "method 'skipBindMobile'");
    view2131297935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipBindMobile(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_password, "method 'clickBindMobileButton'");
    view2131298109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBindMobileButton(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Only this class's own listeners are cleared here. The parent's unbind then clears its fields
    // and its saved views, including the shared modify_password view.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297935.setOnClickListener(null);
    view2131297935 = null;
    view2131298109.setOnClickListener(null);
    view2131298109 = null;

    super.unbind();
  }
}
